/*
 * Forwards the player's timed-text events to the float controller's subtitle view, only while
 * embedded subtitles are enabled there.
 */
package com.lorretec;

import com.github.tvbox.osc.player.controller.FloatVodController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class TimedTextListener implements IMediaPlayer.OnTimedTextListener {
    public final FloatVodController controller;

    public TimedTextListener(FloatVodWindow window, FloatVodController controller) {
        this.controller = controller;
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
        if (controller.subtitleView.embeddedSubtitleEnabled) {
            // A new cue per event, carrying only the text, with no timing set here.
            SubtitleCue cue = new SubtitleCue();
            cue.content = ijkTimedText.getText();
            controller.subtitleView.showSubtitle(cue);
        }
    }
}
