/*
 * A Runnable that sets the held view clickable when it runs; the view must be non-null by then.
 */
package com.lorretec;

import android.view.View;

public class ClickableEnabler implements Runnable {
    public final View view;

    public ClickableEnabler(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setClickable(true);
    }
}
