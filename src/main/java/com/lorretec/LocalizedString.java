package com.lorretec;

import java.util.Locale;

public class LocalizedString extends LocalizedResource {

    /**
     * 构造方法
     *
     * @param key    key
     * @param locale locale
     */
    public LocalizedString(String key, Locale locale) {
        // Adds no state. key and locale go straight to LocalizedResource.
        super(key, locale);
    }
}
