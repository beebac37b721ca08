package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A video site of the config. type: 0 = XML API, 1 = JSON API, 3 = spider (a JS script as api).
 * searchable, quickSearch and filterable are 1 (on) or 0 (off).
 */
public class SourceBean implements Serializable {
    private String key;
    private String name;
    private String api;
    private int type;
    private int searchable = 1;
    private int quickSearch = 1;
    private int filterable = 1;
    private String ext;
    private String playerUrl;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getApi() {
        return api;
    }

    public int getType() {
        return type;
    }

    public boolean isSearchable() {
        return searchable != 0;
    }

    public boolean isQuickSearch() {
        return quickSearch != 0;
    }

    public boolean isFilterable() {
        return filterable != 0;
    }

    public String getExt() {
        return ext;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }
}
