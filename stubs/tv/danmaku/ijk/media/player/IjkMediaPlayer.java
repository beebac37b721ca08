/*
 * getTrackInfo lists the platform player's audio and subtitle tracks by their platform track index
 * and marks the ones the platform reports as selected, and selectTrack passes that same index back
 * to the platform player. The timed-text listener is stored and attached again after every
 * initPlayer, so a listener set before the player exists still reaches the platform player that
 * initPlayer creates.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;

import com.lorretec.TrackInfo2;
import com.lorretec.TrackInfo3;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * Stands in for ijkplayer's IjkMediaPlayer (a native engine, not served). Plays through
 * dkplayer's AndroidMediaPlayer (android.media.MediaPlayer) and offers the members the code
 * calls: embedded audio/subtitle tracks, track selection, timed text, and the DNS port setting.
 */
public class IjkMediaPlayer extends AndroidMediaPlayer implements IMediaPlayer {

    /** Set by the local proxy once it is bound; the platform player resolves hosts itself. */
    public static boolean dotEnabled;
    public static int dotPort;

    private OnTimedTextListener timedTextListener;

    public IjkMediaPlayer(Context context) {
        super(context);
    }

    public static void setDotPort(boolean enabled, int port) {
        dotEnabled = enabled;
        dotPort = port;
    }

    @Override
    public void initPlayer() {
        super.initPlayer();
        applyTimedTextListener();
    }

    /** Audio and subtitle tracks of the prepared media; index is the platform track index. */
    public TrackInfo2 getTrackInfo() {
        if (mMediaPlayer == null) {
            return null;
        }
        MediaPlayer.TrackInfo[] tracks;
        try {
            tracks = mMediaPlayer.getTrackInfo();
        } catch (RuntimeException e) {
            return null;
        }
        int audioSelected = selectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        int textSelected = selectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
        int subtitleSelected = selectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);
        TrackInfo2 info = new TrackInfo2();
        for (int i = 0; i < tracks.length; i++) {
            int type = tracks[i].getTrackType();
            TrackInfo3 track = new TrackInfo3();
            track.index = i;
            track.language = tracks[i].getLanguage();
            if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                track.selected = i == audioSelected;
                info.addAudio(track);
            } else if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT
                    || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                track.selected = i == textSelected || i == subtitleSelected;
                info.addSubtitle(track);
            }
        }
        return info;
    }

    public void selectTrack(int index) {
        if (mMediaPlayer != null) {
            mMediaPlayer.selectTrack(index);
        }
    }

    public void selectSubtitleTrack(int index) {
        selectTrack(index);
    }

    public void setOnTimedTextListener(OnTimedTextListener listener) {
        timedTextListener = listener;
        applyTimedTextListener();
    }

    private void applyTimedTextListener() {
        if (mMediaPlayer == null) {
            return;
        }
        if (timedTextListener == null) {
            mMediaPlayer.setOnTimedTextListener(null);
            return;
        }
        mMediaPlayer.setOnTimedTextListener(new MediaPlayer.OnTimedTextListener() {
            @Override
            public void onTimedText(MediaPlayer mp, TimedText text) {
                OnTimedTextListener listener = timedTextListener;
                if (listener != null) {
                    listener.onTimedText(IjkMediaPlayer.this, new IjkTimedText(text == null ? null : text.getText()));
                }
            }
        });
    }

    private int selectedTrack(int type) {
        try {
            return mMediaPlayer.getSelectedTrack(type);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
