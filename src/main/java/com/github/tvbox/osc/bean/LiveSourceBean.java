package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A live source address with its name; an official one cannot be deleted. Two beans with the same
 * address are the same source.
 */
public class LiveSourceBean implements Serializable {
    private String sourceName = "";
    private String sourceUrl = "";
    private boolean official;
    private boolean selected;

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

    public boolean getOfficial() {
        return official;
    }

    public void setOfficial(boolean official) {
        this.official = official;
    }

    public boolean getCanDelete() {
        return !official;
    }

    /** What tells sources apart: the address. */
    public String getUniKey() {
        return sourceUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LiveSourceBean && Objects.equals(sourceUrl, ((LiveSourceBean) o).sourceUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sourceUrl);
    }
}
