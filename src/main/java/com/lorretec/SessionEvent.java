/*
 * Event whose source is a Session; getSession casts the source back to that type.
 */
package com.lorretec;

import java.util.EventObject;

public class SessionEvent extends EventObject {
    public SessionEvent(Session session) {
        super(session);
    }

    public Session getSession() {
        return (Session) super.getSource();
    }
}
