/*
 * A Runnable that, when run, passes a float window's layout and the owner's window params to the
 * owner's touchUtils adsorber. It calls updateBounds first, then animateToEdge with the owner's
 * WindowManager.
 */
package com.lorretec;

import android.view.WindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FloatLayoutUpdater implements Runnable {
    public final FloatManager owner;
    public final ParentFrameLayout layout;

    public FloatLayoutUpdater(FloatManager owner, ParentFrameLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void run() {
        FloatManager owner = this.owner;
        ParentFrameLayout layout = this.layout;
        // Kotlin-style null checks; each one throws if its argument is null.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(layout, "$it");
        FloatWindowAdsorber adsorber = owner.touchUtils;
        if (adsorber != null) {
            WindowManager.LayoutParams params = owner.getParams();
            WindowManager windowManager = owner.getWindowManager();
            Intrinsics.checkNotNullParameter(layout, "view");
            Intrinsics.checkNotNullParameter(params, "params");
            Intrinsics.checkNotNullParameter(windowManager, "windowManager");
            adsorber.updateBounds(layout, params);
            adsorber.animateToEdge(layout, params, windowManager);
        } else {
            // A null touchUtils raises Kotlin's UninitializedPropertyAccessException naming that
            // property, so the owner must set it before this runs.
            Intrinsics.throwUninitializedPropertyAccessException("touchUtils");
            throw null;
        }
    }
}
