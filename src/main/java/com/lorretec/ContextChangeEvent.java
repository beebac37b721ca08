/*
 * Event whose source is a Logger2; getServletContext casts the stored source back to that type.
 */
package com.lorretec;

import java.util.EventObject;

public class ContextChangeEvent extends EventObject {
    public ContextChangeEvent(Logger2 servletContext) {
        super(servletContext);
    }

    public Logger2 getServletContext() {
        return (Logger2) super.getSource();
    }
}
