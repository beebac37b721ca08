/*
 * Session component contract for attaching, preparing, seeking and releasing queue entries.
 */
package com.lorretec;

public interface PlaybackSession extends SessionComponent {
    void attach(MediaQueue.Entry entry);

    boolean isReady();

    void prepare();

    void release();

    void seekTo(MediaQueue.Entry entry, long position);

}
