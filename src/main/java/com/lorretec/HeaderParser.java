package com.lorretec;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Response headers kept with a cached entry, and the readers of the date and caching headers.
 */
public class HeaderParser implements Serializable {
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    /**
     * An HTTP date in ms, or 0 when absent or not a date.
     */
    public static long getDate(String value) {
        Date date = parse(value);
        return date == null ? 0 : date.getTime();
    }

    /**
     * The Expires time in ms, or -1 when absent or not a date.
     */
    public static long getExpiration(String value) {
        Date date = parse(value);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Cache-Control, or else a Pragma of no-cache.
     */
    public static String getCacheControl(String cacheControl, String pragma) {
        if (cacheControl != null) {
            return cacheControl;
        }
        if (pragma != null && pragma.toLowerCase(Locale.US).contains("no-cache")) {
            return pragma;
        }
        return null;
    }

    private static Date parse(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
