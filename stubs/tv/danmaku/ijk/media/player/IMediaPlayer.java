package tv.danmaku.ijk.media.player;

/**
 * Stands in for ijkplayer's IMediaPlayer (not served): the player type its listeners receive,
 * with the timed-text listener the code implements.
 */
public interface IMediaPlayer {

    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer mp, IjkTimedText text);
    }
}
