/*
 * Abstract contract for turning a string into a value, writing a value with a string, and creating
 * LiveMarker writers over a Writer or an OutputStream.
 */
package com.lorretec;

import java.io.OutputStream;
import java.io.Writer;

public abstract class ObjectAdapter {
    public abstract Object readValue(String in);

    public abstract void writeValue(String out, Object val);

    public abstract LiveMarker createWriter(Writer writer);

    public abstract LiveMarker createStreamWriter(OutputStream outputStream);
}
