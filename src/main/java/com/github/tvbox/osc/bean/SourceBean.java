package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A video site of the config.
 */
public class SourceBean implements Serializable {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
