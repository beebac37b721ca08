package com.lorretec;

import android.view.View;
import android.widget.TextView;

/**
 * The focused drive row marks its type label selected, so a long label scrolls (marquee).
 */
public class DriveItemFocusListener implements View.OnFocusChangeListener {
    public final DriveFileAdapter adapter;
    public final TextView txtMediaName;
    public final BaseViewHolder helper;

    public DriveItemFocusListener(DriveFileAdapter adapter, TextView txtMediaName, BaseViewHolder helper) {
        this.adapter = adapter;
        this.txtMediaName = txtMediaName;
        this.helper = helper;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        txtMediaName.setSelected(hasFocus);
    }
}
