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
        setContentView(R.layout.content_layout);
        this.contentText = (TextView) contentView.findViewById(R.id.contentText);
        setBackgroundColor(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ((Handler) this.mainHandler.getValue()).removeCallbacksAndMessages(null);
    }
}
