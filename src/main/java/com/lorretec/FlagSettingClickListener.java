/*
 * Click handler that marks the owning LiveFloatHelper's float as visible, then hides the floating
 * window registered under LiveFloatHelper.FLOAT_VIEW_KEY through the shared FloatWindowManager.
 */
package com.lorretec;

import android.view.View;

public final class FlagSettingClickListener implements View.OnClickListener {

    public final LiveFloatHelper owner;

    public FlagSettingClickListener(LiveFloatHelper liveFloatHelper) {
        this.owner = liveFloatHelper;
    }

    @Override
    public final void onClick(View view) {
        LiveFloatHelper helper = this.owner;
        helper.floatVisible = true;
        String floatViewKey = LiveFloatHelper.FLOAT_VIEW_KEY;
        FloatWindowManager fw = FloatWindowManager.INSTANCE;
        fw.hide(floatViewKey, true);
    }
}
