/*
 * Callbacks for playback lifecycle, position, item and timeline changes. onError and onFailure
 * both take a Throwable, and several values arrive as HttpHeaderValue.
 */
package com.lorretec;

public interface PlayerEventListener {
    void onComplete();

    void onError(Throwable th);

    void onFailure(Throwable th);

    void onItemChanged(HttpHeaderValue mediaItem, int ext, HttpHeaderValue mediaMetadata);

    void onPause();

    void onPositionChanged(HttpHeaderValue currentPos, HttpHeaderValue bufferedPos);

    void onPrepared();

    void onStart();

    void onStop();

    void onTimelineUpdate(HttpHeaderValue timeline);
}
