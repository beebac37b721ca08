/*
 * Handles picks in a subtitle-track dialog on the play screen. getDisplay labels each track with
 * its list index and its name, or its language when the name is empty. onSelected marks the chosen
 * track, clears the current subtitle view, enables embedded subtitles, switches the track through
 * the player type in use, and then closes the dialog. Any exception in that sequence shows a toast
 * with its message and leaves the dialog open.
 */
package com.lorretec;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.Iterator;
import java.util.List;
import xyz.doikki.videoplayer.player.AbstractPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SubtitleSelectionListener implements DiffAdapter.ItemList {
    public final PlayActivity playActivity;
    public final List subtitles;
    public final AbstractPlayer player;
    public final SelectDialog dialog;

    public SubtitleSelectionListener(PlayActivity playActivity, List list, AbstractPlayer player, SelectDialog dialog) {
        this.playActivity = playActivity;
        this.subtitles = list;
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(Object obj, int i) {
        TrackInfo3 trackInfo;
        trackInfo = (TrackInfo3) obj;
        try {
            // Clears the flag on every listed track before setting it on the chosen one, so the
            // chosen track is the only one flagged.
            for (Iterator iterator = subtitles.iterator(); iterator.hasNext(); ) {
                TrackInfo3 trackInfo2 = (TrackInfo3) iterator.next();
                trackInfo2.selected = false;
            }
            trackInfo.selected = true;
            playActivity.controller.subtitleView.subtitleEngine.destroy();
            playActivity.controller.subtitleView.clearSubtitle();
            playActivity.controller.subtitleView.embeddedSubtitleEnabled = true;
            if (player instanceof IjkMediaPlayer) {
                // switch the embedded track and resume half a second before the current position
                player.pause();
                // Example: paused at 12,000 ms, playback resumes from 11,500 ms once the new track
                // is selected.
                long position = player.getCurrentPosition() - 500L;
                ((IjkMediaPlayer) player).selectSubtitleTrack(trackInfo.index);
                player.seekTo(position);
                player.start();
            }
            // This is a separate check rather than else-if; a player of neither type gets no track
            // change, but the dialog still closes.
            if (player instanceof ExoVideoPlayer) {
                TrackSelectionHelper2.applyTrackSelection((ExoVideoPlayer) player, trackInfo);
            }
            dialog.dismiss();
        } catch (Exception e) {
            ToastUtils utils = TextBuilder.makeToast(17, 0, 0);
            utils.show("内置字幕出错" + e.getMessage());
        }
    }

    @Override
    public String getDisplay(Object obj) {
        TrackInfo3 trackInfo = (TrackInfo3) obj;
        String str = trackInfo.name;
        if (TextUtils.isEmpty(str)) {
            str = trackInfo.language;
        }
        // Example: the third track with an empty name and language "en" shows as "2 : en"; indexOf
        // gives -1 for a track not in the list.
        return subtitles.indexOf(trackInfo) + " : " + str;
    }
}
