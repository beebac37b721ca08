package com.lorretec;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

/**
 * The subtitle line over the video. External subtitles come from subtitleEngine; embedded ones
 * (cues of the stream) are shown while embeddedSubtitleEnabled is set.
 */
public class SubtitleTextView extends TextView {
    public final ChunkLoader subtitleEngine = new ChunkLoader(this);
    /** Shows the stream's own subtitles; off while an external subtitle file is loaded. */
    public boolean embeddedSubtitleEnabled = true;
    public boolean hasEmbeddedSubtitle;

    public SubtitleTextView(Context context) {
        this(context, null);
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize((int) Hawk.get("subtitle_text_size", 20));
    }

    /** Loads an external subtitle (file path or http URL) and shows it in time with the player. */
    public void setSubtitlePath(String path) {
        embeddedSubtitleEnabled = false;
        clearSubtitle();
        subtitleEngine.setSubtitlePath(path);
        subtitleEngine.start();
    }

    public void showSubtitle(SubtitleCue cue) {
        if (!TextUtils.equals(getText(), cue.content)) {
            setText(cue.content);
        }
    }

    public void clearSubtitle() {
        setText("");
    }

    /** Shifts the external subtitle by ms (positive: later). */
    public void adjustDelay(int ms) {
        subtitleEngine.setSubtitleDelay(subtitleEngine.delay + ms);
    }
}
