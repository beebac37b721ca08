package com.lorretec;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An stream which supports {@link #mark(int)}/{@link #reset()} regardless of the wrapped input
 * stream.
 */
public final class ResettableInputStream extends InputStream {

  private static final int SKIP_BUFFER_SIZE = 4096;

  public ResettableInputStream(InputStream inputStream) {
    delegate = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream, SKIP_BUFFER_SIZE);
    extraBufferSize = 1024;
  }

  /**
   * Extra bytes buffered beyond a read when the mark buffer has to grow.
   */
  public int extraBufferSize = -1;
  public final InputStream delegate;
  /**
   * The current stream position.
   */
  public long position;
  /**
   * The stream position of the start of the mark/reset buffer.
   */
  public long markStartPosition;
  /**
   * The stream position of the marked position. This may be ahead of {@link #markStartPosition}.
   * -1 if {@link #mark(int)} has not been called yet and so no position is marked.
   */
  public long markedPosition = -1L;
  /**
   * The read ahead limit that must be satisfied by the current reset buffer.
   */
  public long readLimit;
  /**
   * When set, reads never extend the mark buffer.
   */
  public boolean unlimitedRead = true;

  /**
   * Set the stream position to {@code newPosition}, which must lie within the current mark
   * buffer.
   */
  public void resetToPosition(long newPosition) throws IOException {
    // Only possible while the current position is still inside the buffer and newPosition is not
    // before its start.
    if (position > readLimit || newPosition < markStartPosition) {
      throw new IOException("Cannot reset");
    }
    delegate.reset();
    skipFully(markStartPosition, newPosition);
    position = newPosition;
  }

  /**
   * Ensures that {@link #position} is still buffered and we can reset to it, with the mark buffer
   * reaching up to the stream position {@code newReadLimit}.
   */
  public final void ensureMarkLimit(long newReadLimit) {
    try {
      // Do we need to start a new buffer?
      if (!(markStartPosition < position && position <= readLimit)) {
        // Start a new buffer at position
        markStartPosition = position;
        delegate.mark((int) (newReadLimit - position));
      } else {
        // Restore the underlying stream to the start of the buffer
        delegate.reset();
        // Mark it up to and including the new limit
        delegate.mark((int) (newReadLimit - markStartPosition));
        // Skip the underlying stream until position.
        skipFully(markStartPosition, position);
      }
      readLimit = newReadLimit;
    } catch (IOException e) {
      throw new IllegalStateException("Unable to mark: " + e);
    }
  }

  public final void skipFully(long start, long end) throws IOException {
    long amountRead = start;
    long amountSkipped;
    while (amountRead < end) {
      amountSkipped = delegate.skip(end - amountRead);
      if (amountSkipped == 0) {
        if (read() == -1) {
          break;
        }
        amountSkipped = 1;
      }
      amountRead += amountSkipped;
    }
  }

  @Override public int available() throws IOException {
    return delegate.available();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public void mark(int readLimit) {
    final long newReadLimit = position + readLimit;
    if (this.readLimit < newReadLimit) {
      ensureMarkLimit(newReadLimit);
    }
    markedPosition = position;
  }

  @Override public boolean markSupported() {
    return delegate.markSupported();
  }

  @Override public int read() throws IOException {
    if (!unlimitedRead) {
      if (position + 1 > readLimit) {
        ensureMarkLimit(readLimit + extraBufferSize);
      }
    }
    int result = delegate.read();
    if (result != -1) {
      position++;
    }
    return result;
  }

  @Override public void reset() throws IOException {
    resetToPosition(markedPosition);
  }

  @Override public long skip(long byteCount) throws IOException {
    if (!unlimitedRead) {
      if (position + byteCount > readLimit) {
        ensureMarkLimit(position + byteCount + extraBufferSize);
      }
    }
    long skipped = delegate.skip(byteCount);
    position += skipped;
    return skipped;
  }

  @Override public int read(byte[] buffer) throws IOException {
    if (!unlimitedRead) {
      if (position + buffer.length > readLimit) {
        ensureMarkLimit(position + buffer.length + extraBufferSize);
      }
    }
    final int read = delegate.read(buffer);
    if (read != -1) {
      position += read;
    }
    return read;
  }

  @Override public int read(byte[] buffer, int byteOffset, int byteCount)
      throws IOException {
    if (!unlimitedRead) {
      if (position + byteCount > readLimit) {
        ensureMarkLimit(position + byteCount + extraBufferSize);
      }
    }
    final int read = delegate.read(buffer, byteOffset, byteCount);
    if (read != -1) {
      position += read;
    }
    return read;
  }
}
