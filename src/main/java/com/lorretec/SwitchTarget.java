package com.lorretec;

/**
 * Where 自动换源 moves to: a site (type SITE_TYPE) and its entry.
 */
public final class SwitchTarget {
    public static final Companion Companion = new Companion();

    public final int type;
    public final ErrorReporter.SiteEntry entry;

    public SwitchTarget(int type, ErrorReporter.SiteEntry entry) {
        this.type = type;
        this.entry = entry;
    }

    public static final class Companion {
        public int getSITE_TYPE() {
            return 1;
        }
    }
}
