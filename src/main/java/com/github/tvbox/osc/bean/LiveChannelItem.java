package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A live channel: its index in its group (from 0), its number (from 1), its name and its source
 * URLs with their names ("源1".."源n"); sourceIndex picks the URL that plays. Two items with the
 * same name are the same channel.
 */
public class LiveChannelItem implements Serializable {
    private int channelIndex;
    private int channelNum;
    private String channelName;
    private ArrayList<String> channelUrls = new ArrayList<>();
    private ArrayList<String> channelSourceNames = new ArrayList<>();
    private int sourceIndex;

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public ArrayList<String> getChannelUrls() {
        if (channelUrls == null) {
            channelUrls = new ArrayList<>();
        }
        return channelUrls;
    }

    public void setChannelUrls(ArrayList<String> channelUrls) {
        this.channelUrls = channelUrls;
    }

    public ArrayList<String> getChannelSourceNames() {
        if (channelSourceNames == null) {
            channelSourceNames = new ArrayList<>();
        }
        return channelSourceNames;
    }

    public void setChannelSourceNames(ArrayList<String> channelSourceNames) {
        this.channelSourceNames = channelSourceNames;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public int getSourceNum() {
        return getChannelUrls().size();
    }

    /** The URL of the chosen source. */
    public String getUrl() {
        return getChannelUrls().get(sourceIndex);
    }

    /** A P2P channel: the URL starts with "p" (any case) or "mitv"; it plays through the P2P engine. */
    public boolean isForceTv() {
        String url = getUrl();
        return url.toLowerCase().startsWith("p") || url.startsWith("mitv");
    }

    /**
     * A channel of the config's ext-live site: a "site//pkt" URL, which has "//" but no scheme
     * ("://"); the site's spider gives the play address.
     */
    public boolean isMiGoo() {
        String url = getUrl();
        return url.contains("//") && !url.contains("://");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LiveChannelItem && Objects.equals(channelName, ((LiveChannelItem) o).channelName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(channelName);
    }
}
