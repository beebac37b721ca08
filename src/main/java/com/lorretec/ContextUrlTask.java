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
        PlayerMoreFucPop this$0 = this.owner;
        Context $context = this.context;
        String $title = this.title;
        String $url = this.url;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($url, "$url");
        this$0.openUrl($context, $title, $url);
    }
}
