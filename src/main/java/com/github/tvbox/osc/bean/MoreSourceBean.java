package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A store or line address with its name; isServer marks one that came from a store's list.
 * Two beans with the same address are the same source.
 */
public class MoreSourceBean extends BaseItem implements Serializable {
    private String sourceName = "";
    private String sourceUrl = "";
    private boolean server;
    private boolean selected;

    /** A store is known by its address. */
    @Override
    public String getUniKey() {
        return sourceUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isServer() {
        return server;
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MoreSourceBean && Objects.equals(sourceUrl, ((MoreSourceBean) o).sourceUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sourceUrl);
    }
}
