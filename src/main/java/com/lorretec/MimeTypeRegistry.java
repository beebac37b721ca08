/*
 * Keeps a registry of MIME type values, each with an ordinal, and extracts the charset from a
 * Content-Type value. The static block first seeds the cache with fixed types numbered 1 to 14. It
 * then loads an extension-to-type table and a type-to-encoding table from resource bundles,
 * registering any unseen type through lookup. Finally it links each base text type to its
 * charset-specific entries. getCharsetFromContentType answers known charset ordinals directly;
 * otherwise it scans the bytes for a charset parameter and falls back to the ENCODINGS table.
 */
package com.lorretec;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class MimeTypeRegistry {
    public static final Logger2 LOG;
    /**
     * The next ordinal for types registered at runtime. It starts at 15, just past the fixed
     * entries, and is advanced only inside the synchronized lookup.
     */
    public static int nextOrdinal;
    public static final HttpVersionFactory CACHE;
    public static final HttpVersionFactory.CacheEntry MULTIPART_BYTERANGES;
    public static final HttpVersionFactory.CacheEntry TEXT_HTML;
    public static final HttpVersionFactory.CacheEntry TEXT_PLAIN;
    public static final HttpVersionFactory.CacheEntry TEXT_XML;
    public static final HttpVersionFactory.CacheEntry TEXT_JSON;
    public static final HttpVersionFactory.CacheEntry TEXT_HTML_8859_1;
    public static final HttpVersionFactory.CacheEntry TEXT_PLAIN_8859_1;
    public static final HttpVersionFactory.CacheEntry TEXT_XML_8859_1;
    public static final HttpVersionFactory.CacheEntry TEXT_HTML_UTF_8;
    public static final HttpVersionFactory.CacheEntry TEXT_PLAIN_UTF_8;
    public static final HttpVersionFactory.CacheEntry TEXT_XML_UTF_8;
    public static final HttpVersionFactory.CacheEntry TEXT_JSON_UTF_8;
    /**
     * Maps a normalized file extension to its registered type value; filled from the mime bundle.
     */
    public static final Map MIME_TYPES;
    /**
     * Maps a type value to an encoding name; filled from the encoding bundle and used as the last
     * fallback when extracting a charset.
     */
    public static final Map ENCODINGS;

    /**
     * Returns the charset named in a Content-Type value. If the value has none, it returns the
     * ENCODINGS entry for the value, which is null when the value is unmapped.
     */
    public static String getCharsetFromContentType(HttpHeaderValue value) {
        if (value instanceof HttpVersionFactory.CacheEntry) {
            // These ordinals match the registrations in the static block: 8 to 10 are the
            // ISO-8859-1 variants and 11 to 14 the UTF-8 ones, including the spaced aliases that
            // share those ordinals.
            switch (((HttpVersionFactory.CacheEntry) value).ordinal) {
                case 8:
                case 9:
                case 10:
                    return "ISO-8859-1";
                case 11:
                case 12:
                case 13:
                case 14:
                    return "UTF-8";
            }
        }
        // state tracks progress through ';', optional spaces, the word charset, optional spaces,
        // '=' and the start of the value. start records where the value begins.
        int i = value.getIndex();
        int length = value.remaining();
        int state = 0;
        boolean quote = false;
        int start = 0;
        for (; i < length; i++) {
            byte b = value.byteAt(i);
            // inside a quoted section only the closing quote matters, until the value starts
            if (quote && state != 10) {
                if (34 == b) {
                    quote = false;
                }
                continue;
            }
            switch (state) {
                case 0:
                    // Outside quotes, a double quote (34) opens a quoted section and a semicolon
                    // (59) begins a parameter.
                    if (34 == b) {
                        quote = true;
                    } else if (59 == b) {
                        state = 1;
                    }
                    break;
                case 1:
                    // After ';', spaces (32) are skipped; 'c' (99) advances the state, and any
                    // other byte restarts at state 0.
                    if (99 == b) {
                        state = 2;
                    } else if (32 != b) {
                        state = 0;
                    }
                    break;
                // States 2 to 7 match the remaining letters h, a, r, s, e, t in order, and any
                // mismatch falls back to state 0. Only lowercase letters match, so an upper-case
                // CHARSET is not recognized.
                case 2:
                    if (104 == b) {
                        state = 3;
                    } else {
                        state = 0;
                    }
                    break;
                case 3:
                    if (97 == b) {
                        state = 4;
                    } else {
                        state = 0;
                    }
                    break;
                case 4:
                    if (114 == b) {
                        state = 5;
                    } else {
                        state = 0;
                    }
                    break;
                case 5:
                    if (115 == b) {
                        state = 6;
                    } else {
                        state = 0;
                    }
                    break;
                case 6:
                    if (101 == b) {
                        state = 7;
                    } else {
                        state = 0;
                    }
                    break;
                case 7:
                    if (116 == b) {
                        state = 8;
                    } else {
                        state = 0;
                    }
                    break;
                case 8:
                    // After the word charset, spaces are skipped until '=' (61); any other byte
                    // restarts the match.
                    if (61 == b) {
                        state = 9;
                    } else if (32 != b) {
                        state = 0;
                    }
                    break;
                case 9:
                    // The first non-space byte after '=' starts the value. An opening quote is
                    // left out of the value and makes the value end at the closing quote.
                    if (32 != b) {
                        if (34 != b) {
                            start = i;
                            state = 10;
                        } else {
                            start = i + 1;
                            state = 10;
                            quote = true;
                        }
                    }
                    break;
                case 10:
                    // An unquoted value ends at ';' or a space, and a quoted one ends at the
                    // closing quote. The slice from start to i is then decoded as UTF-8, so
                    // "text/html; charset=utf-8; q" returns utf-8.
                    if ((!quote && (59 == b || 32 == b)) || (quote && 34 == b)) {
                        return CACHE.toBuffer(value.slice(start, i - start)).toString("UTF-8");
                    }
                    break;
                default:
                    break;
            }
        }
        // A value that is still open when the scan ends runs to the end and is returned whole.
        if (state == 10) {
            return CACHE.toBuffer(value.slice(start, i - start)).toString("UTF-8");
        }
        // No charset parameter was found, so the encoding table keyed by this value decides; an
        // unmapped value gives null.
        return (String) ENCODINGS.get(value);
    }

    /**
     * Returns the cached entry for the string, or registers the string with the next ordinal. The
     * method is synchronized so the check and the add cannot interleave between callers, and no
     * two new types can take the same ordinal.
     */
    public static synchronized HttpHeaderValue lookup(String mimeType) {
        HttpVersionFactory.CacheEntry entry = (HttpVersionFactory.CacheEntry) CACHE.stringMap.get(mimeType);
        return entry == null ? CACHE.add(mimeType, nextOrdinal++) : entry;
    }

    static {
        Properties properties = LogFactory.properties;
        LOG = LogFactory.getLogger(MimeTypeRegistry.class.getName());
        // This must exceed every fixed ordinal below (1 to 14) so that types added by lookup never
        // share one.
        nextOrdinal = 15;
        CACHE = new HttpVersionFactory();
        CACHE.add("application/x-www-form-urlencoded", 1);
        CACHE.add("message/http", 2);
        MULTIPART_BYTERANGES = CACHE.add("multipart/byteranges", 3);

        TEXT_HTML = CACHE.add("text/html", 4);
        TEXT_PLAIN = CACHE.add("text/plain", 5);
        TEXT_XML = CACHE.add("text/xml", 6);
        TEXT_JSON = CACHE.add("text/json", 7);
        // Each charset-specific entry gets its own ordinal, and getCharsetFromContentType relies
        // on 8 to 10 meaning ISO-8859-1 and 11 to 14 meaning UTF-8.
        TEXT_HTML_8859_1 = CACHE.add("text/html;charset=ISO-8859-1", 8);
        TEXT_PLAIN_8859_1 = CACHE.add("text/plain;charset=ISO-8859-1", 9);
        TEXT_XML_8859_1 = CACHE.add("text/xml;charset=ISO-8859-1", 10);
        TEXT_HTML_UTF_8 = CACHE.add("text/html;charset=UTF-8", 11);
        TEXT_PLAIN_UTF_8 = CACHE.add("text/plain;charset=UTF-8", 12);
        TEXT_XML_UTF_8 = CACHE.add("text/xml;charset=UTF-8", 13);
        TEXT_JSON_UTF_8 = CACHE.add("text/json;charset=UTF-8", 14);
        // The spaced spellings reuse the ordinals of the unspaced entries, so both forms resolve
        // to the same charset through the ordinal switch.
        CACHE.add("text/html; charset=ISO-8859-1", 8);
        CACHE.add("text/plain; charset=ISO-8859-1", 9);
        CACHE.add("text/xml; charset=ISO-8859-1", 10);
        CACHE.add("text/html; charset=UTF-8", 11);
        CACHE.add("text/plain; charset=UTF-8", 12);
        CACHE.add("text/xml; charset=UTF-8", 13);
        CACHE.add("text/json; charset=UTF-8", 14);

        // These tables are filled only after the fixed entries exist, so lookup finds a known type
        // instead of giving it a new ordinal.
        MIME_TYPES = new HashMap();
        ENCODINGS = new HashMap();
        // A missing bundle is only logged and leaves the map empty, so class initialization still
        // completes.
        try {
            ResourceBundle mime = ResourceBundle.getBundle("org/eclipse/jetty/http/mime");
            Enumeration<String> i = mime.getKeys();
            while (i.hasMoreElements()) {
                String ext = i.nextElement();
                String type = mime.getString(ext);
                // Each extension key is normalized before it is stored. Its type string goes
                // through lookup, which gives a new ordinal to any unknown type.
                MIME_TYPES.put(StringUtil.normalize(ext), lookup(type));
            }
        } catch (MissingResourceException e) {
            LOG.warn(e.toString());
            LOG.exception(e);
        }
        try {
            ResourceBundle encoding = ResourceBundle.getBundle("org/eclipse/jetty/http/encoding");
            Enumeration<String> i2 = encoding.getKeys();
            while (i2.hasMoreElements()) {
                // The encoding bundle's keys are type strings. Each one is registered, then its
                // encoding is read back using the entry's string form.
                HttpHeaderValue type2 = lookup(i2.nextElement());
                ENCODINGS.put(type2, encoding.getString(type2.toString()));
            }
        } catch (MissingResourceException e2) {
            LOG.warn(e2.toString());
            LOG.exception(e2);
        }
        // Registers each charset-specific entry as a child of its base type, under several
        // spellings of the charset name that vary in case and separator.
        TEXT_HTML.putChild("ISO-8859-1", TEXT_HTML_8859_1);
        TEXT_HTML.putChild("ISO_8859_1", TEXT_HTML_8859_1);
        TEXT_HTML.putChild("iso-8859-1", TEXT_HTML_8859_1);
        TEXT_PLAIN.putChild("ISO-8859-1", TEXT_PLAIN_8859_1);
        TEXT_PLAIN.putChild("ISO_8859_1", TEXT_PLAIN_8859_1);
        TEXT_PLAIN.putChild("iso-8859-1", TEXT_PLAIN_8859_1);
        TEXT_XML.putChild("ISO-8859-1", TEXT_XML_8859_1);
        TEXT_XML.putChild("ISO_8859_1", TEXT_XML_8859_1);
        TEXT_XML.putChild("iso-8859-1", TEXT_XML_8859_1);
        // The UTF-8 children use four spellings, with and without the hyphen and in both cases;
        // text/json gets only UTF-8 children.
        TEXT_HTML.putChild("UTF-8", TEXT_HTML_UTF_8);
        TEXT_HTML.putChild("UTF8", TEXT_HTML_UTF_8);
        TEXT_HTML.putChild("utf8", TEXT_HTML_UTF_8);
        TEXT_HTML.putChild("utf-8", TEXT_HTML_UTF_8);
        TEXT_PLAIN.putChild("UTF-8", TEXT_PLAIN_UTF_8);
        TEXT_PLAIN.putChild("UTF8", TEXT_PLAIN_UTF_8);
        TEXT_PLAIN.putChild("utf8", TEXT_PLAIN_UTF_8);
        TEXT_PLAIN.putChild("utf-8", TEXT_PLAIN_UTF_8);
        TEXT_XML.putChild("UTF-8", TEXT_XML_UTF_8);
        TEXT_XML.putChild("UTF8", TEXT_XML_UTF_8);
        TEXT_XML.putChild("utf8", TEXT_XML_UTF_8);
        TEXT_XML.putChild("utf-8", TEXT_XML_UTF_8);
        TEXT_JSON.putChild("UTF-8", TEXT_JSON_UTF_8);
        TEXT_JSON.putChild("UTF8", TEXT_JSON_UTF_8);
        TEXT_JSON.putChild("utf8", TEXT_JSON_UTF_8);
        TEXT_JSON.putChild("utf-8", TEXT_JSON_UTF_8);
    }
}
