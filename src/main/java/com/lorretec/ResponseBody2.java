/*
 * Accessor contract exposing a response's buffers, input stream, source and length.
 */
package com.lorretec;

import java.io.InputStream;

public interface ResponseBody2 {

    Buffer2 getBuffer();

    InputStream getStream();

    Buffer2 getContent();

    Buffer2 getBytes();

    Buffer2 getBody();

    Buffer2 getContentType();

    ResponseSource getSource();

    long getLength();
}
