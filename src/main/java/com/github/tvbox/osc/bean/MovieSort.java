package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The categories (sorts) of a site.
 */
public class MovieSort implements Serializable {
    public List<SortData> sortList = new ArrayList<>();

    /**
     * One category: its id at the site, its name, its flag (GridFragment reads its first
     * character), its filters and the filter values picked (filter key → value).
     */
    public static class SortData implements Serializable {
        public String id;
        public String name;
        public String flag;
        public ArrayList<SortFilter> filters = new ArrayList<>();
        public HashMap<String, String> filterSelect = new HashMap<>();

        public SortData() {
        }

        public SortData(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /** Whether this category has filters to show. */
        public boolean showHasFilters() {
            return filters != null && !filters.isEmpty();
        }
    }

    /** A filter of a category: its key at the site, its name and its values (shown name → value). */
    public static class SortFilter implements Serializable {
        public String key;
        public String name;
        public LinkedHashMap<String, String> values = new LinkedHashMap<>();
    }
}
