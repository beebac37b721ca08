/*
 * Contract for queuing input buffers, taking entries back out, and decoding or encoding them.
 */
package com.lorretec;

public interface Codec {

    void queue(Object buffer);

    Entry dequeue();

    void releaseInput(Object o);

    Object decode(Entry inputBuffer, Placeholder frame);

    Object encode(Entry inputBuffer);
}
