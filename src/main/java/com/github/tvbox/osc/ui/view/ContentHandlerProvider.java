package com.github.tvbox.osc.ui.view;

import android.os.Handler;
import android.os.Looper;

import com.lorretec.Function0;
import com.lorretec.Lambda;

/* Supplies the main-thread handler of ContentPopUp. */
public final class ContentHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final ContentHandlerProvider INSTANCE = new ContentHandlerProvider();

    public ContentHandlerProvider() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
