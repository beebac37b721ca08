/*
 * Holds a loader, context, key and url until `run` passes them to the loader's `openUrl`. This
 * lets the call be posted to a Handler or executor and run later.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadRunnable implements Runnable {
    public final PlayerMoreFucPop loader;
    public final Context context;
    public final String key;
    public final String url;

    @Override
    public final void run() {
        PlayerMoreFucPop playerOwner = this.loader;
        Context context = this.context;
        String key = this.key;
        String url = this.url;
        // Loader, context and url are checked for null before the call, but key is not, so a null
        // key reaches `openUrl` as is.
        Intrinsics.checkNotNullParameter(playerOwner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(url, "$url");
        playerOwner.openUrl(context, key, url);
    }

    public UrlLoadRunnable(PlayerMoreFucPop playerOwner, Context context, String key, String url) {
        this.loader = playerOwner;
        this.context = context;
        this.key = key;
        this.url = url;
    }
}
