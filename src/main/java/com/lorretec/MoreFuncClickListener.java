/*
 * Opens the player's more-functions popup on a click, placed at the end edge.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

public final class MoreFuncClickListener implements View.OnClickListener {
    public final VodController controller;

    public MoreFuncClickListener(VodController vodController) {
        this.controller = vodController;
    }

    public final void onClick(View view) {
        VodController vodController = this.controller;
        PlayerMoreFucPop playerMoreFucPop = vodController.playerMoreFucPop;
        // A new click handler bound to the same controller is attached on every click, before the
        // popup is shown.
        playerMoreFucPop.clickListener = new ControllerClickHandler(vodController);
        // Gravity.END
        playerMoreFucPop.popupInfo.gravity = 8388613;
        playerMoreFucPop.show();
    }
}
