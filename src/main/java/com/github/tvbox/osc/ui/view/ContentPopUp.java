package com.github.tvbox.osc.ui.view;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.lorretec.CollectionUtils;
import com.lorretec.ValueHolder2;
import com.github.tvbox.keshimax.R;

import razerdp.basepopup.BasePopupWindow;

public final class ContentPopUp extends BasePopupWindow {
    public TextView contentText;
    public final ValueHolder2 mainHandler = CollectionUtils.lazy(ContentHandlerProvider.INSTANCE);

    public ContentPopUp(Context context) {
        super(context);
        OooOoO(R.layout.content_layout);
        this.contentText = (TextView) OooOOO.findViewById(R.id.contentText);
        OooOoO0(0);
    }

    @Override
    public void OooO0OO() {
        super.OooO0OO();
        ((Handler) this.mainHandler.getValue()).removeCallbacksAndMessages(null);
    }
}
