package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A parse (resolver) of the config that turns a page URL into a play URL; type tells the play
 * screen how to use its url. isDefault marks the one chosen (LiveChannelRepository.setDefaultParse).
 */
public class ParseBean implements Serializable {
    private String name;
    private String url;
    private int type;
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
