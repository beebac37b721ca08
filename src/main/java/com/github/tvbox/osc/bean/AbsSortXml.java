package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A site's home answer: its categories and the videos it shows on the home page.
 */
public class AbsSortXml implements Serializable {
    public MovieSort classes;
    public List<Movie.Video> videoList;
}
