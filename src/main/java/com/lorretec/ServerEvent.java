package com.lorretec;

/**
 * An event of the local server, by type.
 */
public class ServerEvent {
    public final int type;

    public ServerEvent(int type) {
        this.type = type;
    }
}
