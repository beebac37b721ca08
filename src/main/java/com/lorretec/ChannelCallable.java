/*
 * Supplies a live channel's playable URL as a Callable result: for a force-TV channel the URL is
 * handed to ForceTvProxy's holder instance to resolve, otherwise it is returned unchanged.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.LiveChannelItem;

import java.util.concurrent.Callable;

public final class ChannelCallable implements Callable {

    public final LiveChannelItem channelItem;

    public ChannelCallable(LiveChannelItem liveChannelItem) {
        this.channelItem = liveChannelItem;
    }

    @Override
    public final Object call() {
        LiveChannelItem item = channelItem;
        String url = item.getUrl();
        if (item.isForceTv()) {
            return ((ForceTvProxy.Holder) null).instance.resolve(url);
        } else {
            return url;
        }
    }

}
