/*
 * Runnable that carries a platform audio focus change code, captured at construction, and hands it
 * to the focus manager that owns the listener when run.
 */
package com.lorretec;

import com.google.android.exoplayer2.AudioFocusManager;

public final class AudioFocusTask implements Runnable {
    public final AudioFocusManager.AudioFocusListener listener;
    public final int focusChange;

    public AudioFocusTask(AudioFocusManager.AudioFocusListener listener, int i) {
        this.listener = listener;
        this.focusChange = i;
    }

    @Override
    public final void run() {
        this.listener.this$0.handlePlatformAudioFocusChange(this.focusChange);
    }
}
