/*
 * Serializable holder for one hot search entry; the title starts empty and the category starts at
 * -1 until set.
 */
package com.github.tvbox.osc.bean;

import java.io.Serializable;

public final class HotSearchBean implements Serializable {
    private String title = "";
    private int cat = -1;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCat() {
        return this.cat;
    }

    public final void setCat(int cat) {
        this.cat = cat;
    }
}
