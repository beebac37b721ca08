/*
 * Holds a page count together with the videos of one page. Video is nested and Serializable, so a
 * page serializes along with its entries.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a site's video list.
 */
public class Movie implements Serializable {
    public int pagecount;
    public List<Video> videoList;

    public static class Video implements Serializable {
        public String id;
        public String name;
        public String pic;
        public String note;
        public String type;
        public String tag;
        public String sourceKey;
    }
}
