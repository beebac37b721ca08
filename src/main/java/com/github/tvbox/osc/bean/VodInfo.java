package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A video's details: what it is, its play flags (lines) and the episodes of each flag, and where
 * the user is in it (flag, episode, player settings).
 */
public class VodInfo implements Serializable {
    public String id;
    public String name;
    public String pic;
    public String note;
    public String des;
    public String sourceKey;
    public String sourceName;
    public String playNote;
    public String playFlag;
    public int playIndex;
    public boolean reverseSort;
    public String playerCfg;
    public ArrayList<VodSeriesFlag> seriesFlags;
    public LinkedHashMap<String, List<VodSeries>> seriesMap;

    /**
     * Turns every flag's episode list around; the caller moves playIndex to match.
     */
    public void reverse() {
        if (seriesMap == null) {
            return;
        }
        for (List<VodSeries> list : seriesMap.values()) {
            Collections.reverse(list);
        }
    }

    public static class VodSeriesFlag implements Serializable {
        public String name;
        public boolean selected;

        public VodSeriesFlag() {
        }

        public VodSeriesFlag(String name) {
            this.name = name;
        }
    }

    public static class VodSeries implements Serializable {
        public String name;
        public String url;
        public boolean selected;

        public VodSeries() {
        }

        public VodSeries(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
