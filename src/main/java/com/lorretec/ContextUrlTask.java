/*
 * Captures a player popup, a Context, a title and a url, and when run asks the popup to open that
 * url. owner, context and url are checked for null before the call and fail with an exception if
 * missing; title is passed through unchecked and may be null.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextUrlTask implements Runnable {

    public final PlayerMoreFucPop owner;

    public final Context context;

    public final String title;

    public final String url;

    public ContextUrlTask(PlayerMoreFucPop playerOwner, Context context, String str, String str2) {
        this.owner = playerOwner;
        this.context = context;
        this.title = str;
        this.url = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(url, "$url");
        owner.openUrl(context, title, url);
    }
}
