/*
 * Interface extending HttpHeaderValue that also exposes a ByteBuffer through getBuffer.
 */
package com.lorretec;

import java.nio.ByteBuffer;

public interface ByteBufferProvider extends HttpHeaderValue {
   ByteBuffer getBuffer();
}
