/*
 * Pauses, ducks and resumes a VideoView as Android audio focus changes. requestFocus asks for
 * focus, and if the request is refused it marks playback as pending. onAudioFocusChange records
 * each new focus code and posts the player work to the main looper. The pendingPlay and
 * resumeOnFocus flags carry state from a loss or a refused request to the next gain. For example,
 * a loss while playing pauses the video; the next gain of 1 or 2 restarts it, clears both flags
 * and restores full volume unless the view is muted.
 */
package com.lorretec;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.AbstractPlayer;

public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Last focus code seen; it starts at 0, which no case handles, so the first callback always
     * goes through.
     */
    public int focusState;
    public final AudioManager audioManager;
    public final Handler mainHandler;
    public boolean pendingPlay;
    public boolean resumeOnFocus;
    /**
     * Held weakly so the helper does not keep the view alive; posted work is dropped once the view
     * is gone.
     */
    public final WeakReference<VideoView> viewRef;

    public AudioFocusHelper(@NonNull final VideoView videoView) {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pendingPlay = false;
        this.resumeOnFocus = false;
        this.focusState = 0;
        this.viewRef = new WeakReference<VideoView>(videoView);
        // "audio" is the audio service name; the application context is used so the activity is
        // not retained.
        this.audioManager = (AudioManager) videoView.getContext().getApplicationContext().getSystemService("audio");
    }

    public void requestFocus() {
        // Skips the request when full gain is already recorded.
        if (this.focusState == 1) {
            return;
        }
        final AudioManager audioManager = this.audioManager;
        if (audioManager == null) {
            return;
        }
        // 3 is the music stream and 1 is full gain; a return of 1 means granted, otherwise
        // pendingPlay lets the next gain start playback.
        if (1 == audioManager.requestAudioFocus(this, 3, 1)) {
            this.focusState = 1;
        }
        else {
            this.pendingPlay = true;
        }
    }

    @Override
    public void onAudioFocusChange(final int n) {
        // Repeats of the current code are ignored.
        if (this.focusState == n) {
            return;
        }

        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final VideoView videoView = AudioFocusHelper.this.viewRef.get();
                if (videoView == null) {
                    return;
                }

                // Lower the volume on a short loss, pause on a loss, resume and restore on a gain.
                switch (n) {
                    case -3: {
                        // A muted or idle player is left as it is, with no duck to 0.1.
                        if (!videoView.isPlaying() || videoView.mIsMute) {
                            break;
                        }
                        final AbstractPlayer player = videoView.mMediaPlayer;
                        if (player != null) {
                            player.setVolume(0.1f, 0.1f);
                        }
                        break;
                    }
                    case -2:
                    case -1: {
                        if (!videoView.isPlaying()) {
                            break;
                        }
                        AudioFocusHelper.this.resumeOnFocus = true;
                        videoView.pause();
                        break;
                    }
                    case 1:
                    case 2: {
                        if (AudioFocusHelper.this.pendingPlay || (AudioFocusHelper.this.resumeOnFocus)) {
                            videoView.start();
                            AudioFocusHelper.this.pendingPlay = false;
                            AudioFocusHelper.this.resumeOnFocus = false;
                        }
                        // Full volume is restored only for an unmuted view, so muting survives
                        // regaining focus.
                        if (!videoView.mIsMute) {
                            final AbstractPlayer player = videoView.mMediaPlayer;
                            if (player != null) {
                                player.setVolume(1.0f, 1.0f);
                            }
                            break;
                        }
                        break;
                    }
                }
            }
        });

        // Stored at once, before the posted work runs, so a repeat of the same code arriving
        // meanwhile is dropped.
        this.focusState = n;
    }
}
