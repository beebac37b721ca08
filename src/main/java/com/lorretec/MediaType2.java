/*
 * Represents a media type with named parameters. parse cuts a string at its first ';' into a
 * type/subtype pair and a parameter list, and the constructor keeps parameters in an unmodifiable
 * map whose names compare ignoring case. equals and hashCode ignore case in type, subtype and
 * parameter names but need parameter values to match exactly, and toString writes each value back
 * in quotes; a null type or subtype becomes "*".
 */
package com.lorretec;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MediaType2 {

    public String type;
    public String subtype;
    public Map<String, String> parameters;

    public MediaType2(String type, String subtype, Map<String, String> parameters) {
        this.type = type == null ? "*" : type;
        this.subtype = subtype == null ? "*" : subtype;
        if (parameters == null) {
            this.parameters = Collections.emptyMap();
        } else {
            // Case-insensitive keys make "Charset" and "charset" one entry; when both appear, the
            // value iterated last wins, and for the HashMap that parse builds that order is
            // unspecified.
            Map<String, String> CSLinkedHashMap = new TreeMap<>(
                new Comparator<String>() {
                    public int compare(String s, String s2) {
                        return s.compareToIgnoreCase(s2);
                    }
                });
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                CSLinkedHashMap.put(entry.getKey(), entry.getValue());
            }
            this.parameters = Collections.unmodifiableMap(CSLinkedHashMap);
        }
    }

    public static MediaType2 parse(String stringValue) {
        String subtype;
        String type;
        String substring;
        if (stringValue == null) {
            throw new IllegalArgumentException("String value is null");
        }
        String trim = null;
        // Only the first ';' divides type from parameters: "text/html; charset=utf-8" leaves
        // "text/html" and "charset=utf-8".
        int firstSemiIndex = stringValue.indexOf(";");
        if (firstSemiIndex > -1) {
            substring = stringValue.substring(firstSemiIndex + 1).trim();
            stringValue = stringValue.substring(0, firstSemiIndex);
        } else {
            substring = null;
        }
        String[] parts = stringValue.split("/");
        if (parts.length < 2 && stringValue.equals("*")) {
            trim = "*";
            subtype = "*";
        } else if (parts.length == 2) {
            trim = parts[0].trim();
            subtype = parts[1].trim();
        } else if (parts.length != 2) {
            throw new IllegalArgumentException(TextBuilder.concat("Error parsing string: ", stringValue));
        } else {
            subtype = null;
        }
        Map<String, String> linkedHashMap;
        if (substring == null || substring.length() <= 0) {
            linkedHashMap = Collections.emptyMap();
        } else {
            linkedHashMap = new HashMap<>();
            int startIndex = 0;
            while (startIndex < substring.length()) {
                // A name ends at the nearer of '=' and ';', or at the end of the text; in
                // "flag;x=1" the name is "flag", and because the index is left on the ';' the
                // value loop below stores an empty string at once.
                int equalIndex = substring.indexOf('=', startIndex);
                int colonIndex = substring.indexOf(';', startIndex);
                if (equalIndex == -1 && colonIndex == -1) {
                    equalIndex = substring.length();
                } else if (equalIndex == -1 || !(colonIndex == -1 || equalIndex < colonIndex)) {
                    equalIndex = colonIndex;
                }
                String trim2 = substring.substring(startIndex, equalIndex).trim();
                if (equalIndex < substring.length() && substring.charAt(equalIndex) == '=') {
                    equalIndex++;
                }
                StringBuilder builder = new StringBuilder(substring.length() - equalIndex);
                // Double quotes toggle quoting and are dropped, a ';' outside quotes ends the
                // value, and a backslash makes a following quote or backslash literal; e.g.
                // a="x;y" yields x;y. Trimming comes after quotes are removed, so " x " becomes x.
                boolean isInQuotes = false;
                boolean isBackslash = false;
                int j = equalIndex;
                while (true) {
                    if (j >= substring.length()) {
                        // Running off the end also stores the value, so the last parameter needs
                        // no closing ';'.
                        linkedHashMap.put(trim2, builder.toString().trim());
                        break;
                    }
                    char c = substring.charAt(j);
                    if (c != '\"') {
                        if (c == ';') {
                            if (!isInQuotes) {
                                linkedHashMap.put(trim2, builder.toString().trim());
                                j++;
                                break;
                            }
                            builder.append(c);
                        } else if (c != '\\') {
                            builder.append(c);
                        } else if (!isBackslash) {
                            isBackslash = true;
                        } else {
                            builder.append(c);
                            isBackslash = false;
                        }
                    } else if (!isBackslash) {
                        isInQuotes = !isInQuotes;
                    } else {
                        builder.append(c);
                        isBackslash = false;
                    }
                    j++;
                }
                startIndex = j;
            }
        }
        // A repeated name overwrites its earlier value in this HashMap before the constructor
        // copies the entries.
        return new com.lorretec.MediaType2(trim, subtype, linkedHashMap);
    }


    public MediaType2() {
        this("*", "*", Collections.<String,String>emptyMap());
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class check, so a subclass instance never equals a MediaType2.
        if (object == null || MediaType2.class != object.getClass()) {
            return false;
        }
        com.lorretec.MediaType2 mediaType = (com.lorretec.MediaType2) object;
        Map<String, String> map = this.parameters;
        // For maps built by the constructor, keys are looked up through the other map's
        // case-insensitive ordering, so names match ignoring case while values compare with
        // equals.
        if (map != null ? !map.equals(mediaType.parameters) : mediaType.parameters != null) {
            return false;
        }
        if (!this.subtype.equalsIgnoreCase(mediaType.subtype)) {
            return false;
        }
        return this.type.equalsIgnoreCase(mediaType.type);
    }

    @Override
    public int hashCode() {
        // Type and subtype are lower-cased so the hash agrees with their case-insensitive
        // comparison in equals.
        // Parameter names are case-folded for the same reason.
        int paramsHash = 0;
        if (this.parameters != null) {
            for (Map.Entry<String, String> entry : this.parameters.entrySet()) {
                // Summing entry hashes makes the total independent of iteration order, as map
                // equality is.
                paramsHash += foldedHash(entry.getKey()) ^ (entry.getValue() != null ? entry.getValue().hashCode() : 0);
            }
        }
        return (((this.type.toLowerCase().hashCode() * 31) + this.subtype.toLowerCase().hashCode()) * 31) + paramsHash;
    }

    private static int foldedHash(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // Upper- then lower-casing each code point follows how compareToIgnoreCase folds
            // characters, so "CharSet" and "charset" hash alike.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }

    @Override
    public String toString() {
        StringBuilder CS = new StringBuilder();
        CS.append(this.type + "/" + this.subtype);
        if (this.parameters != null || this.parameters.size() > 0) {
            for (String str : this.parameters.keySet()) {
                // Written as ;name="value" in the map's key order, e.g. text/html;charset="utf-8",
                // with no space after the ';'.
                TextBuilder.appendAll(CS, ";", str, "=\"");
                CS.append(this.parameters.get(str));
                CS.append("\"");
            }
        }
        return CS.toString();
    }
}
