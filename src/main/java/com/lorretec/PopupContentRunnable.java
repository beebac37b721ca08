/*
 * Installs a content view into a popup window when run. It stores the view on the window and gives
 * it an id if it has none, then records that id on the window's helper. It applies a nonzero width
 * and height to the helper's layout params. It creates the window's proxy on first use and hands
 * it the view, with the window as dismiss listener. Finally it sets the helper state to 0 and
 * passes the view to OooOo0O.
 */
package com.lorretec;

import android.view.View;

import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public class PopupContentRunnable implements Runnable {
    public final BasePopupWindow window;
    public final View contentView;

    public PopupContentRunnable(BasePopupWindow window, View view) {
        this.window = window;
        this.contentView = view;
    }

    @Override
    public void run() {
        window.OooOOo = null;
        window.OooOOO = contentView;
        PopupHelper helper = window.OooO;
        Objects.requireNonNull(helper);
        if (contentView != null) {
            // give the content view an id so the helper can refer to it
            if (contentView.getId() == View.NO_ID) {
                contentView.setId(PopupHelper.CONTENT_VIEW_ID);
            }
            helper.contentViewId = contentView.getId();
        }
        window.OooOOOO = null;
        window.OooOOOO = window.OooOOO;
        int width = window.OooOOOo;
        PopupHelper widthHelper = window.OooO;
        Objects.requireNonNull(widthHelper);
        // A width or height of zero leaves the existing layout param value unchanged.
        if (width != 0) {
            widthHelper.getLayoutParams().width = width;
        }
        int height = window.OooOOo0;
        PopupHelper heightHelper = window.OooO;
        Objects.requireNonNull(heightHelper);
        if (height != 0) {
            heightHelper.getLayoutParams().height = height;
        }
        // The proxy is built once and reused on later runs, so only the content view and listener
        // are replaced.
        if (window.OooOOO0 == null) {
            window.OooOOO0 = new PopupWindowProxy(new PopupWindowProxy.ContextProxy(window.OooOO0, window.OooO));
        }
        window.OooOOO0.setContentView(window.OooOOO);
        window.OooOOO0.setOnDismissListener(window);
        window.OooO.state = 0;
        View decorView = window.OooOOO;
        if (decorView != null) {
            window.OooOo0O(decorView);
        }
    }
}
