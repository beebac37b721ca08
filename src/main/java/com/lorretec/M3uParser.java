/*
 * Regex helpers that pull the quoted group-title, or the text after the last comma, from M3U
 * lines.
 */
package com.lorretec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3uParser
{

    public static final Pattern groupTitlePattern = Pattern.compile(".*group-title=\"(.?|.+?)\".*");
    public static final Pattern namePattern;

    static
    {
        Pattern.compile(".*tvg-logo=\"(.?|.+?)\".*");
        namePattern = Pattern.compile(".*,(.+?)$");
    }

    /**
     * Returns group 1 if the whole trimmed input matches, otherwise an empty string.
     */
    public static String extractGroup(String input,Pattern pattern)
    {
        Matcher m=pattern.matcher(input.trim());
        if(m.matches()) return m.group(1); else return "";
    }

}
