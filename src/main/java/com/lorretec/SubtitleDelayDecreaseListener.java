/*
 * Lowers the subtitle delay by half a second per click, updating the dialog's input, the stored
 * delay in milliseconds and the subtitle view by -500.
 */
package com.lorretec;

import android.view.View;

import com.orhanobut.hawk.Hawk;

public class SubtitleDelayDecreaseListener implements View.OnClickListener {

    public final SubtitleDialog dialog;

    public SubtitleDelayDecreaseListener(SubtitleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.checkClick(v);

        double delay = Float.parseFloat(dialog.delayInput.getText().toString()) - 0.5;
        // A zero result prints as "0" rather than "0.0". For example, 1.5 becomes 1.0 and is
        // stored as 1000 ms.
        String outputString = delay == 0.0 ? "0" : Double.toString(delay);
        dialog.delayInput.setText(outputString);
        int delayMs = (int) (delay * 1000);
        Hawk.put("subtitle_time_delay", delayMs);
        dialog.subtitleView.adjustDelay((int) -500.0);
    }
}
