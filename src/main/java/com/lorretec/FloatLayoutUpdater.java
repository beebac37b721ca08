package com.lorretec;

import android.view.WindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;

public final class FloatLayoutUpdater implements Runnable {
    public final FloatManager owner;
    public final ParentFrameLayout layout;

    public FloatLayoutUpdater(FloatManager owner, ParentFrameLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        FloatManager owner = this.owner;
        ParentFrameLayout layout = this.layout;
        KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
        KotlinIntrinsics.checkNotNullParameter(layout, "$it");
        FloatWindowAdsorber adsorber = owner.touchUtils;
        if (adsorber != null) {
            WindowManager.LayoutParams params = owner.getParams();
            WindowManager windowManager = owner.getWindowManager();
            KotlinIntrinsics.checkNotNullParameter(layout, "view");
            KotlinIntrinsics.checkNotNullParameter(params, "params");
            KotlinIntrinsics.checkNotNullParameter(windowManager, "windowManager");
            adsorber.updateBounds(layout, params);
            adsorber.animateToEdge(layout, params, windowManager);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("touchUtils");
            throw null;
        }
    }
}
