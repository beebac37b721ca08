/*
 * Tokenizer that keeps quoted spans intact: it passes an empty string to StringTokenizer and scans
 * its own input, so the superclass state is never used. hasMoreTokens scans forward from position,
 * gathering the next token into the shared buffer and setting hasToken; nextToken then drains the
 * buffer and clears the flag, so every token is one scan followed by one drain. Static helpers add
 * quotes with backslash escapes and remove them, either dropping escapes or decoding them.
 */
package com.lorretec;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class QuotedTokenizer extends StringTokenizer {
    public static final char[] ESCAPE_TABLE = new char[32];
    /**
     * Enables double-quoted spans; set true by the constructor.
     */
    public boolean doubleQuotes;
    /**
     * True while buffer holds a token found by a scan but not yet returned, which makes repeated
     * hasMoreTokens calls return true without scanning again.
     */
    public boolean hasToken;
    public String input;
    /**
     * Reused for every token; nextToken empties it after copying the token out.
     */
    public StringBuffer buffer;
    /**
     * The default set is tab, newline and carriage return only, so with a null delimiters argument
     * spaces stay inside tokens.
     */
    public String delimiters  = "\t\n\r";
    /**
     * When true, quote characters, and backslashes inside quoted spans, are kept in the token
     * text.
     */
    public boolean returnQuotes  = false;
    /**
     * When true, each delimiter is returned as its own one-character token instead of being
     * skipped.
     */
    public boolean returnDelimiters  = false;
    /**
     * Index of the next input character to scan.
     */
    public int position = 0;
    /**
     * Position at the start of the most recent scan; nextToken(String) rewinds to it.
     */
    public int savedPosition = 0;
    /**
     * Enables single-quoted spans; set true by the constructor.
     */
    public boolean singleQuotes;

    static {
        Arrays.fill(ESCAPE_TABLE, (char)-1);
        ESCAPE_TABLE['\b'] = 'b';
        ESCAPE_TABLE['\t'] = 't';
        ESCAPE_TABLE['\n'] = 'n';
        ESCAPE_TABLE['\f'] = 'f';
        ESCAPE_TABLE['\r'] = 'r';
    }

    public QuotedTokenizer(String input, String delimiters, boolean returnDelimiters, boolean returnQuotes) {
        // The superclass gets an empty string because all tokenizing uses the fields here.
        super("");
        this.singleQuotes = true;
        this.doubleQuotes = true;
        this.input = input;

        if (delimiters != null) {
            this.delimiters = delimiters;
        }

        this.returnDelimiters = returnDelimiters;
        this.returnQuotes = returnQuotes;
        // A delimiter set containing either quote character is rejected with an Error, because a
        // quote cannot both open a span and split tokens.
        if (this.delimiters.indexOf(39) >= 0 || this.delimiters.indexOf(34) >= 0) {
            throw new Error("Can't use quotes as delimiters: " + this.delimiters);
        } else {
            // Initial capacity is half the input length, capped at 512 once the input exceeds 1024
            // characters: 100 characters give 50, 5000 give 512. A null input throws
            // NullPointerException here.
            this.buffer = new StringBuffer(this.input.length() > 1024 ? 512 : this.input.length() / 2);
        }
    }

    /**
     * Wraps input in double quotes, backslash-escapes double quotes and backslashes, and rewrites
     * characters below space using ESCAPE_TABLE. Characters at or above space, including single
     * quotes, are copied unchanged. An IOException from the Appendable is rethrown as a
     * RuntimeException.
     */
    public static void appendQuoted(Appendable buf, String input) {
        try {
            buf.append('"');

            for(int i = 0; i < input.length(); ++i) {
                char c = input.charAt(i);
                if (c >= ' ') {
                    if (c == '"' || c == '\\') {
                        buf.append('\\');
                    }

                    buf.append(c);
                } else {
                    char escape = ESCAPE_TABLE[c];
                    if (escape == '\uffff') {
                        buf.append('\\').append('u').append('0').append('0');
                        if (c < 16) {
                            buf.append('0');
                        }

                        buf.append(Integer.toString(c, 16));
                    } else {
                        buf.append('\\').append(escape);
                    }
                }
            }

            buf.append('"');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null gives null and an empty string gives a pair of double quotes; otherwise the whole
     * string is quoted if any character is a backslash, a double or single quote, whitespace or in
     * delim, and is returned unchanged if none is. delim must be non-null for a non-empty input.
     * Example: "a b" comes back as "\"a b\"".
     */
    public static String quoteIfNeeded(String input, String delim) {
        if (input == null) {
            return null;
        } else if (input.length() == 0) {
            return "\"\"";
        } else {
            for(int i = 0; i < input.length(); ++i) {
                char c = input.charAt(i);
                if (c == '\\' || c == '"' || c == '\'' || Character.isWhitespace(c) || delim.indexOf(c) >= 0) {
                    // Eight spare characters leave room for the two quotes and a few escapes
                    // before the buffer grows.
                    StringBuffer buf = new StringBuffer(input.length() + 8);
                    appendQuoted(buf, input);
                    return buf.toString();
                }
            }

            return input;
        }
    }

    /**
     * Unlike quoteIfNeeded, only characters in delim trigger quoting, not whitespace or quotes.
     * Returns true when the text was quoted, so "a,b" with delim "," is appended quoted and
     * returns true, while "ab" is appended as is and returns false.
     */
    public static boolean appendMaybeQuoted(Appendable buf, String input, String delim) {
        for(int i = 0; i < input.length(); ++i) {
            if (delim.indexOf(input.charAt(i)) >= 0) {
                appendQuoted(buf, input);
                return true;
            }
        }

        try {
            buf.append(input);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return false;
    }

    public static String unquote(String input) {
        // keepEscapes false drops every backslash and keeps the character after it literally.
        return unquoteKeepEscapes(input, false);
    }

    public static String unquoteWithEscapes(String input) {
        if (input == null) {
            return null;
        } else if (input.length() < 2) {
            return input;
        } else {
            int nInit = input.charAt(0);
            int nFini = input.charAt(input.length() - 1);
            if (nInit == nFini && (nInit == '"' || nInit == '\'')) {
                StringBuilder buf = new StringBuilder(input.length() - 2);
                boolean escapes = false;

                for(int i = 1; i < input.length() - 1; ++i) {
                    char c = input.charAt(i);
                    int ch;
                    if (escapes) {
                        escapes = false;
                        switch (c) {
                            case '"':
                                buf.append('"');
                                break;
                            case '/':
                                buf.append('/');
                                break;
                            case '\\':
                                buf.append('\\');
                                break;
                            case 'b':
                                buf.append('\b');
                                break;
                            case 'f':
                                buf.append('\f');
                                break;
                            case 'n':
                                buf.append('\n');
                                break;
                            case 'r':
                                buf.append('\r');
                                break;
                            case 't':
                                buf.append('\t');
                                break;
                            case 'u':
                                // Advances i past four characters; the four values from
                                // Strings.hexDigitValue are shifted by 12, 8, 4 and 0 and summed,
                                // so values 0, 0, 4, 1 give 65.
                                ch = (Strings.hexDigitValue((byte) input.charAt(++i)) << 12) + (Strings.hexDigitValue((byte) input.charAt(++i)) << 8) + (Strings.hexDigitValue((byte) input.charAt(++i)) << 4) + Strings.hexDigitValue((byte) input.charAt(++i));
                                buf.append((char)ch);
                                break;
                            default:
                                // An unknown escape keeps the character without its backslash.
                                buf.append(c);
                        }
                    } else if (c == '\\') {
                        escapes = true;
                    } else {
                        buf.append(c);
                    }
                }

                input = buf.toString();
            }

            return input;
        }
    }

    /**
     * Removes matching outer quotes and resolves backslashes without decoding them. With
     * keepEscapes false every backslash is dropped; with it true the backslash is kept only before
     * characters isEscapable rejects. Example: the quoted text a\n\x gives "anx" with false and
     * "an\x" with true.
     */
    public static String unquoteKeepEscapes(String input, boolean keepEscapes) {
        if (input == null) {
            return null;
        } else if (input.length() < 2) {
            return input;
        } else {
            int nInit = input.charAt(0);
            int nFini = input.charAt(input.length() - 1);
            if (nInit == nFini && (nInit == '"' || nInit == '\'')) {
                StringBuilder buf = new StringBuilder(input.length() - 2);
                boolean escapes = false;

                for(int i = 1; i < input.length() - 1; ++i) {
                    char c = input.charAt(i);
                    if (escapes) {
                        escapes = false;
                        if (keepEscapes && !isEscapable(c)) {
                            buf.append('\\');
                        }

                        buf.append(c);
                    } else if (c == '\\') {
                        escapes = true;
                    } else {
                        buf.append(c);
                    }
                }

                input = buf.toString();
            }

            return input;
        }
    }

    public boolean hasMoreElements() {
        // Enumeration methods delegate to the token methods, so the class can be used as an
        // Enumeration.
        return this.hasMoreTokens();
    }

    public boolean hasMoreTokens() {
        if (this.hasToken) {
            return true;
        } else {
            // Recorded before scanning so nextToken(String) can restart this same scan.
            this.savedPosition = this.position;
            // Scan state: 0 before any token character, 1 in unquoted token text, 2 inside single
            // quotes, 3 inside double quotes.
            char inQuote = 0;
            boolean escape = false;

            while (true) {
                while (true) {
                    while (this.position < this.input.length()) {
                        char c = this.input.charAt(this.position++);
                        switch (inQuote) {
                            case 0:
                                // Leading delimiters are skipped, unless returnDelimiters makes
                                // the delimiter itself the token.
                                if (this.delimiters.indexOf(c) >= 0) {
                                    if (this.returnDelimiters) {
                                        this.buffer.append(c);
                                        this.hasToken = true;
                                        return true;
                                    }
                                } else if (c == '\'' && this.singleQuotes) {
                                    inQuote = 2;
                                    if (this.returnQuotes) {
                                        this.buffer.append(c);
                                    }
                                } else if (c == '"' && this.doubleQuotes) {
                                    inQuote = 3;
                                    if (this.returnQuotes) {
                                        this.buffer.append(c);
                                    }
                                } else {
                                    this.buffer.append(c);
                                    this.hasToken = true;
                                    inQuote = 1;
                                }
                                break;
                            case 1:
                                this.hasToken = true;
                                // A delimiter ends the token; with returnDelimiters the position
                                // steps back one so the delimiter is read again as the next token.
                                if (this.delimiters.indexOf(c) >= 0) {
                                    if (this.returnDelimiters) {
                                        --this.position;
                                    }

                                    return this.hasToken;
                                }

                                // A quote inside a token opens a span in the same token: with
                                // delimiter " ", the input a"b c"d yields the single token ab cd.
                                if (c == '\'' && this.singleQuotes) {
                                    inQuote = 2;
                                    if (this.returnQuotes) {
                                        this.buffer.append(c);
                                    }
                                } else if (c == '"' && this.doubleQuotes) {
                                    inQuote = 3;
                                    if (this.returnQuotes) {
                                        this.buffer.append(c);
                                    }
                                } else {
                                    this.buffer.append(c);
                                }
                                break;
                            case 2:
                                this.hasToken = true;
                                // The character after a backslash is appended as is, so an escaped
                                // quote does not close the span; the backslash itself is kept only
                                // with returnQuotes.
                                if (escape) {
                                    escape = false;
                                    this.buffer.append(c);
                                } else {
                                    // The closing quote returns to state 1, so the token continues
                                    // until a delimiter or the end of input.
                                    if (c == '\'') {
                                        inQuote = 1;
                                        if (this.returnQuotes) {
                                            this.buffer.append(c);
                                        }
                                        break;
                                    }

                                    if (c == '\\') {
                                        escape = true;
                                        if (this.returnQuotes) {
                                            this.buffer.append(c);
                                        }
                                        break;
                                    }

                                    this.buffer.append(c);
                                }
                                break;
                            case 3:
                                this.hasToken = true;
                                if (escape) {
                                    escape = false;
                                    this.buffer.append(c);
                                } else {
                                    if (c == '"') {
                                        inQuote = 1;
                                        if (this.returnQuotes) {
                                            this.buffer.append(c);
                                        }
                                        break;
                                    }

                                    if (c == '\\') {
                                        escape = true;
                                        if (this.returnQuotes) {
                                            this.buffer.append(c);
                                        }
                                        break;
                                    }

                                    this.buffer.append(c);
                                }
                        }
                    }

                    // At end of input whatever was gathered is returned, even inside an unclosed
                    // quote; false means no token remained.
                    return this.hasToken;
                }
            }
        }
    }

    public Object nextElement() {
        return this.nextToken();
    }

    /**
     * Scans first if no token is pending, then returns the buffered text and clears buffer and
     * hasToken; throws NoSuchElementException when the input is used up.
     */
    public String nextToken() {
        if (this.hasMoreTokens() && this.buffer != null) {
            String token = this.buffer.toString();
            this.buffer.setLength(0);
            this.hasToken = false;
            return token;
        } else {
            throw new NoSuchElementException();
        }
    }

    /**
     * Replaces the delimiters for this and all later calls and rewinds to savedPosition, so a
     * token found by hasMoreTokens is scanned again with the new set; called right after
     * nextToken(), it rescans the token just returned.
     */
    public String nextToken(String delim) {
        this.delimiters = delim;
        this.position = this.savedPosition;
        this.buffer.setLength(0);
        this.hasToken = false;
        return this.nextToken();
    }

    /**
     * True for the letters and symbols unquoteWithEscapes decodes after a backslash; the single
     * quote is not among them.
     */
    public static boolean isEscapable(char c) {
        return c == 'n' || c == 'r' || c == 't' || c == 'f' || c == 'b' || c == '\\' || c == '/' || c == '"' || c == 'u';
    }

    /**
     * Returns -1 without counting, so callers should loop on hasMoreTokens instead of sizing
     * anything from this.
     */
    public int countTokens() {
        return -1;
    }
}
