package com.lorretec;

import android.view.View;

import com.orhanobut.hawk.Hawk;

public class SubtitleSizeListener implements View.OnClickListener {
    public final SubtitleDialog owner;

    public SubtitleSizeListener(SubtitleDialog delayPanelHolder) {
        this.owner = delayPanelHolder;
    }

    @Override
    public void onClick(View v) {
        int parseInt = Integer.parseInt(owner.sizeText.getText().toString()) + 2;
        int i = parseInt < 60 ? parseInt : 60;
        owner.sizeText.setText(Integer.toString(i));
        Hawk.put("subtitle_text_size", Integer.valueOf(i));
        owner.sizeListener.onSizeChanged(i);
    }
}
