/*
 * Comparator for map entries with String keys that ranks them by the first character of each key,
 * read as a number.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.activity.SearchActivity;

import java.util.Comparator;
import java.util.Map;

public class SearchEntryComparator implements Comparator {

    public SearchEntryComparator(SearchActivity activity) {
    }

    // Orders entries by the leading digit of their key
    @Override
    public int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        // For keys "2x" and "1y", 2 - 1 = 1, so the "2" entry sorts after the "1" entry. An empty
        // key, or one whose first character is not a digit, throws.
        return Integer.compare(Integer.parseInt(((String) entry1.getKey()).substring(0, 1)) - Integer.parseInt(((String) entry2.getKey()).substring(0, 1)), 0);
    }
}
