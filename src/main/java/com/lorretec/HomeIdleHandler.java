/*
 * Runs home-screen startup work once the main thread's queue is idle: it gives ProxyManager the
 * activity as context and ensures its server, stores render mode 1 only if none is saved and
 * CollectionUtils calls for it, then reloads saved live channels.
 */
package com.lorretec;

import android.os.MessageQueue;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;

public final class HomeIdleHandler implements MessageQueue.IdleHandler {
    public final HomeActivity activity;

    @Override
    public final boolean queueIdle() {
        BaseActivity this_ = this.activity;
        Objects.requireNonNull(this_);
        ProxyManager.appContext = this_;
        ProxyManager.getInstance().ensureServer();
        if (!Hawk.contains("play_render") && CollectionUtils.needsAlternateRender(this_.mContext)) {
            Hawk.put("play_render", 1);
        }
        LiveChannelRepository.get().refreshSavedLiveBeans();
        // Returning false removes the handler from the queue after this single run.
        return false;
    }

    public HomeIdleHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
