/*
 * Contract for a source offering length, open and seekable checks, seeking, chaining and close
 * notification.
 */
package com.lorretec;

import java.io.IOException;

public interface SeekableSource {
    long length();

    SeekableSource nextSource() throws IOException;

    boolean isOpen();

    boolean isSeekable();

    void seekTo(long position);

    void onClose();
}
