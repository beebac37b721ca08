/*
 * Read-only player state: playback flags plus renderer, track selector and playback info.
 */
package com.lorretec;

public interface PlayerState {
    boolean isPlaying();
    boolean isMuted();
    LocationInfo getRenderer();
    NamedItem getTrackSelector();
    PlaybackInfo getPlaybackInfo();

    boolean isReady();

    boolean isLoading();
}
