/*
 * Raises the subtitle delay shown in the dialog by half a second, stores it in Hawk in
 * milliseconds and shifts the subtitle view by 500.
 */
package com.lorretec;

import android.view.View;

import com.orhanobut.hawk.Hawk;

public class SubtitleDelayClickListener implements View.OnClickListener {
    public final SubtitleDialog panel;

    public SubtitleDelayClickListener(SubtitleDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.checkClick(v);
        double delay = Float.parseFloat(panel.delayInput.getText().toString());

        // Example: input 1.5 becomes 2.0 and is stored as 2000; -0.5 becomes 0 and shows "0".
        delay = delay + 0.5;
        String delayText = delay == 0 ? "0" : Double.toString(delay);
        panel.delayInput.setText(delayText);
        Hawk.put("subtitle_time_delay", (int) (delay * 1000));
        panel.subtitleView.adjustDelay((int) 500);
    }
}
