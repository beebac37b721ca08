/*
 * A background task that loads a title's detail from a source's spider and hands it, with the
 * source key, to the owner's detail view.
 */
package com.lorretec;

import android.app.Activity;

import com.github.catvod.crawler.Spider;
import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;

public class DetailContentTask implements Runnable {
    public final DetailOwner owner;
    public final SourceBean sourceBean;
    public final String videoId;

    public DetailContentTask(DetailOwner owner, SourceBean sourceBean, String videoId) {
        this.owner = owner;
        this.sourceBean = sourceBean;
        this.videoId = videoId;
    }

    @Override
    public void run() {
        // The single id is wrapped in a list for the spider, and any Throwable from the spider or
        // the owner is printed and swallowed.
        try {
            Spider spider = LiveChannelRepository.get().getCSP(this.sourceBean);
            Activity activity = ViewUtils.getTopActivity();
            AutoChangeSource.scheduleAutoChange(activity, false, 0L);
            ArrayList<String> ids = new ArrayList<>();
            ids.add(videoId);
            owner.updateDetail(this.owner.detailView, spider.detailContent(ids), this.sourceBean.getKey());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
