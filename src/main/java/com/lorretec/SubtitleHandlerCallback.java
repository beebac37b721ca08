/*
 * Runs a subtitle loop on the ChunkLoader's handler. Each message finds the cue covering the
 * player's position, stores it in a shared SubtitleSelection that is posted to the main thread,
 * and then sends the next message after a delay.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import xyz.doikki.videoplayer.player.AbstractPlayer;

/**
 * Refreshes the subtitle for the playback position and re-posts ChunkLoader.MSG_REFRESH on
 * owner.handler to keep the loop going.
 */
public class SubtitleHandlerCallback implements Handler.Callback {
    /**
     * Provides the player, the cue list, the subtitle view, the cached selection and the handler,
     * all read again on every message.
     */
    public final ChunkLoader owner;

    public SubtitleHandlerCallback(ChunkLoader loader) {
        owner = loader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // The default 100 ms wait is used when there is no player, when it is paused, or when
            // no cue covers the position.
            long delay = 100L;
            AbstractPlayer player = owner.player;
            if (player != null && player.isPlaying()) {
                SubtitleCue selected = null;
                long currentPosition = player.getCurrentPosition();
                List<SubtitleCue> cues = owner.cues;
                if (cues != null && !cues.isEmpty()) {
                    // binary search for the cue covering the current position
                    int left = 0, right = cues.size() - 1;
                    // The search expects cues sorted by time. A position before a cue's start
                    // moves left and one after its end moves right. For example, with cues 0–1000
                    // and 2000–3000 and position 2500, mid 0 moves left to 1, and mid 1 is then
                    // selected.
                    while (left <= right) {
                        int mid = (left + right) / 2;
                        SubtitleCue current = cues.get(mid);
                        if (currentPosition < current.start.mseconds) {
                            if (currentPosition <= current.end.mseconds) {
                                right = mid - 1;
                                continue;
                            }
                        } else if (currentPosition > current.end.mseconds) {
                            left = mid + 1;
                            continue;
                        }
                        selected = current;
                        break;
                    }
                }

                // The selection is created once and reused, so each refresh only replaces its cue.
                if (owner.cueSelection == null) {
                    owner.cueSelection = new SubtitleSelection(owner.subtitleView);
                }
                SubtitleSelection track = owner.cueSelection;
                // selected may be null when no cue covers the position; the selection is still
                // posted with it.
                track.cue = selected;
                ((TaskExecutor) TaskExecutor.getInstance()).delegate.postToMainThread(track);

                if (selected != null) {
                    // The loop waits until the current cue ends. For example, position 2500 in a
                    // cue ending at 3000 gives 500 ms; exactly at the end it gives 0, so the next
                    // refresh runs at once.
                    delay = selected.end.mseconds - currentPosition;
                }
            }
            // schedule the next subtitle refresh
            if (owner.handler != null) {
                // A null handler sends nothing, which ends the loop.
                owner.handler.sendEmptyMessageDelayed(ChunkLoader.MSG_REFRESH, delay);
            }
        } catch (Exception e) {
            // keep the refresh loop going after a failed refresh
            if (owner.handler != null) {
                owner.handler.sendEmptyMessageDelayed(ChunkLoader.MSG_REFRESH, 100L);
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
