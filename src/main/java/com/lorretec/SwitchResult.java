package com.lorretec;

/**
 * What a SiteSwitchHandler gave back: code 0 with the message to show and the target to move to,
 * or code 1 when the sites ran out.
 */
public final class SwitchResult {
    public final int code;
    public final String message;
    public final SwitchTarget target;

    public SwitchResult(int code, String message, SwitchTarget target) {
        this.code = code;
        this.message = message;
        this.target = target;
    }
}
