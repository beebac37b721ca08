package com.lorretec;

/**
 * Run on the main thread: shows the selected cue on the subtitle view, or clears it when no cue
 * covers the position.
 */
public class SubtitleSelection implements Runnable {
    public final SubtitleTextView subtitleView;
    public volatile SubtitleCue cue;

    public SubtitleSelection(SubtitleTextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public void run() {
        SubtitleCue selected = cue;
        if (selected != null) {
            subtitleView.showSubtitle(selected);
        } else {
            subtitleView.clearSubtitle();
        }
    }
}
