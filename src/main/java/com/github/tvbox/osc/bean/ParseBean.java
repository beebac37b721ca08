package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A parse (resolver) of the config that turns a page URL into a play URL.
 */
public class ParseBean implements Serializable {
    private String name;
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
