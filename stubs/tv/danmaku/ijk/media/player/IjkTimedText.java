package tv.danmaku.ijk.media.player;

/**
 * Stands in for ijkplayer's IjkTimedText (not served): the text of one timed-text cue.
 */
public final class IjkTimedText {
    private final String text;

    public IjkTimedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
