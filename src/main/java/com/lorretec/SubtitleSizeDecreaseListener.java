/*
 * Lowers the subtitle size shown in the dialog by 2, down to a floor of 12. It saves the size
 * under "subtitle_text_size" and passes it to the dialog's size listener.
 */
package com.lorretec;

import android.view.View;

import com.orhanobut.hawk.Hawk;

public class SubtitleSizeDecreaseListener implements View.OnClickListener {

    public final SubtitleDialog dialog;

    public SubtitleSizeDecreaseListener(SubtitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String sizeStr = dialog.sizeText.getText().toString();
        // The size is read back from the label text: 20 becomes 18, and 13 becomes 11, which is
        // raised to 12. Text that is not a number makes parseInt throw.
        int size = Integer.parseInt(sizeStr) - 2;
        if (size <= 12) {
            size = 12;
        }
        dialog.sizeText.setText(Integer.toString(size));
        Hawk.put("subtitle_text_size", size);
        dialog.sizeListener.onSizeChanged(size);
    }
}
