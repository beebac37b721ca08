package com.lorretec;

/**
 * What the screens post to each other on the event bus: a type number and what goes with it.
 */
public class EventMessage {
    public final int type;
    public final Object obj;

    public EventMessage(int type) {
        this(type, null);
    }

    public EventMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
