/*
 * Wraps an HttpResponse so output goes through its own ResponseOutputStream. It allows either the
 * stream or a writer, never both, and records whether a status was set.
 */
package com.lorretec;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

public class ResponseWrapper extends ForwardingCallback {
    /**
     * Loaded when the class initializes; a missing bundle throws MissingResourceException at that
     * point.
     */
    public static final ResourceBundle strings =
            ResourceBundle.getBundle("javax.servlet.http.LocalStrings");

    public ResponseOutputStream outputStream = new ResponseOutputStream();
    public PrintWriter writer;

    public boolean statusSet;
    public boolean outputStreamUsed;

    public ResponseWrapper(HttpResponse response) {
        super(response);
    }


    @Override
    public AbstractWriter getOutputStream() {
        // Once getWriter has built a writer, asking for the stream throws IllegalStateException,
        // with the message taken from the bundle.
        if (this.writer != null) {
            throw new IllegalStateException(strings.getString("err.ise.getOutputStream"));
        }

        this.outputStreamUsed = true;

        return this.outputStream;
    }

    @Override
    public PrintWriter getWriter() throws UnsupportedEncodingException {
        if (this.outputStreamUsed) {
            throw new IllegalStateException(strings.getString("err.ise.getWriter"));
        }

        // The writer is built once and reused. It wraps the same outputStream, encoded with the
        // wrapped response's character encoding, and an unknown encoding throws
        // UnsupportedEncodingException.
        if (this.writer == null) {
            OutputStreamWriter oswriter;

            oswriter = new OutputStreamWriter(outputStream, response.getCharacterEncoding());
            writer = new PrintWriter(oswriter);
        }

        return writer;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        // Set only after super returns, so a throwing setStatus leaves the flag false.
        statusSet = true;
    }
}
