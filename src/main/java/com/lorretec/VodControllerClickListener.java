/*
 * Click listener that forwards any click to its VodController. It calls handleClick with the
 * controller's own clickTarget, read at click time, rather than the view that was clicked.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.VodController;

public final class VodControllerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        VodController controller = this.controller;
        controller.handleClick(controller.clickTarget);
    }

    public VodControllerClickListener(VodController controller) {
        this.controller = controller;
    }

    public final VodController controller;
}
