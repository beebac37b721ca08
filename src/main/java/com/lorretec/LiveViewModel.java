/*
 * ViewModel that runs live-source work on a background pool and exposes results through LiveData.
 * Each runAsync or runWithCallback call shuts down the previous pool and creates a new two-thread
 * pool, so each call starts on a fresh pool. loadChannel sends one kind of channel to the current
 * pool and the others through runAsync. onCleared stops the pool.
 */
package com.lorretec;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.tvbox.osc.bean.LiveChannelGroup;
import com.github.tvbox.osc.bean.LiveChannelItem;
import com.github.tvbox.osc.bean.SourceBean;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveViewModel extends ViewModel {

    // 当前线程控制器
    public ExecutorService executor;

    public MutableLiveData<Object> resultLiveData = new MutableLiveData<Object>();

    // 分类及其频道
    public MutableLiveData<List<LiveChannelGroup>> channelGroupsLiveData = new MutableLiveData<>();


    /**
     * shutdownNow interrupts the old pool's running tasks and does not wait for them to finish.
     */
    public final void runAsync(Callable<?> callable) {
        if (executor != null) {
            executor.shutdownNow();
        }
        executor = Executors.newFixedThreadPool(2);
        executor.execute(new AsyncRunnable(this, callable));
    }

    public void runWithCallback(CallResult<String> callback) {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        // The block above has always cleared executor by this point, so every call creates a new
        // pool.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
        }
        LiveSourceParser liveTask = new LiveSourceParser(this, callback);
        executor.execute(liveTask);
    }

    public void loadChannel(LiveChannelItem channelItem) {
        if (channelItem.isMiGoo()) {
            // The url is split on "//": the first part is the site and the second is the pkt. A
            // url with no "//" makes urls[1] throw ArrayIndexOutOfBoundsException.
            String[] urls = channelItem.getUrl().split("//");
            final String site = urls[0];
            final String pkt = urls[1];
            SourceBean source = LiveChannelRepository.get().getSource("ext_live_protocol");
            // Uses the existing executor and does not create one, so runAsync or runWithCallback
            // must have run first or this throws NullPointerException.
            executor.execute(new CspExtResultTask(this, source, site, pkt));
        } else {
            runAsync(new ChannelCallable(channelItem));
        }
    }

    @Override
    public void onCleared() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
