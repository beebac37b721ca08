package com.lorretec;

/**
 * Writer that collects its output in a string buffer.
 */
public class StringBufferWriter extends BaseWriter {

    public final StringBuffer buf;

    /**
     * Constructor that will create a String buffer of the specified size.
     *
     * @param size the initial size.
     */
    public StringBufferWriter(int size) {
        this(new StringBuffer(size));
    }

    /**
     * buf keeps the same buffer that is passed to the superclass, so toString reads what was
     * written.
     */
    private StringBufferWriter(StringBuffer buffer) {
        super(buffer);
        buf = buffer;
    }

    /**
     * Returns the contents of the in-memory buffer as a String.
     *
     * @return contents of the in-memory buffer as a String.
     */
    @Override
    public String toString() {
        // Flushes pending output first so the string includes everything written so far.
        flushBuffer();
        return buf.toString();
    }

}
