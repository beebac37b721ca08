package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Stands in for the CatVod spider base class (com.github.catvod.crawler.Spider, not served): a
 * site's spider. Every reply is a JSON string; this base class has none and gives "".
 */
public class Spider {
    public void init(Context context, String extend) {
    }

    public String homeContent(boolean filter) {
        return "";
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return "";
    }

    public String detailContent(List<String> ids) {
        return "";
    }

    public String searchContent(String key, boolean quick) {
        return "";
    }

    public String playerContent(String id, String flag, List<String> vipFlags) {
        return "";
    }

    public String extResult(String key, String value) {
        return "";
    }
}
