package com.github.tvbox.osc.bean;

import java.io.Serializable;

/**
 * A shortcut tab of the home screen, its place in the row and whether it shows.
 */
public class HomeTabBean implements Serializable {
    public String tabName;
    public String tabId;
    public int tabIndex;
    public int drawableId;
    public boolean visible;
    public boolean isModify;
}
