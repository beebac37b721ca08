package com.lorretec;

import java.util.LinkedHashMap;

/**
 * The sites 自动换源 can move a detail screen's title to, by site key, in the order its own title
 * search found them; SiteSwitcher offers and drops them one by one.
 */
public final class ErrorReporter {
    public static ErrorReporter instance;

    private final LinkedHashMap<String, SiteEntry> sites = new LinkedHashMap<>();

    public LinkedHashMap<String, SiteEntry> getSites() {
        return sites;
    }

    public static final class SiteEntry {
        public final String sourceKey;

        public SiteEntry(String sourceKey) {
            this.sourceKey = sourceKey;
        }
    }
}
