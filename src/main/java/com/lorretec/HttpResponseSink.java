/*
 * A response contract: status and content type setters, encoding lookup, a byte stream or a
 * character writer, buffer flushing and a committed check.
 */
package com.lorretec;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public interface HttpResponseSink {
    void flushBuffer();

    String getCharacterEncoding();

    AbstractWriter getOutputStream();

    PrintWriter getWriter() throws UnsupportedEncodingException;

    boolean isCommitted();

    void setContentType(String str);

    void setStatus(int i);
}
