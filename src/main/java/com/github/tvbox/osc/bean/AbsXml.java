package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A site's answer that carries a page of videos.
 */
public class AbsXml implements Serializable {
    public Movie movie;
}
