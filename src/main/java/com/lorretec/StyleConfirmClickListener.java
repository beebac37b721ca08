/*
 * On click, closes the subtitle dialog, sets its adapter's style to 1 and shows a short success
 * toast.
 */
package com.lorretec;

import android.view.View;
import android.widget.Toast;

/**
 * 确认按钮点击事件
 */
public class StyleConfirmClickListener implements View.OnClickListener {

    public final SubtitleDialog owner;

    public StyleConfirmClickListener(SubtitleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.adapter.setStyle(1);
        // The dialog's context is still used for the toast after the dismiss above.
        Toast.makeText(owner.getContext(), "设置样式成功", Toast.LENGTH_SHORT).show();
    }
}
