/*
 * With no current video, a click does nothing. Otherwise the title is the video's name plus the
 * playing episode's name. Type 3 sites resolve the address on a new thread; other sites need a
 * default parse, else nothing starts.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.SourceBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/**
 * The popup's download entry: the playing episode's address goes through the site's spider
 * (ResolvePlayUrlTask) or the default parse (DownloadCallback), and the address they give opens
 * in an external downloader.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final PlayerMoreFucPop popup;

    public DownloadClickListener(PlayerMoreFucPop popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        VodInfo vodInfo = App.instance.currentVod;
        ParseBean parse = LiveChannelRepository.get().getDefaultParse();
        if (vodInfo == null) {
            return;
        }
        // seriesMap is keyed by play flag, and playIndex picks the episode in that list.
        VodInfo.VodSeries series = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex);
        String title = vodInfo.name + " " + series.name;
        SourceBean source = LiveChannelRepository.get().getSource(vodInfo.sourceKey);
        if (source != null && source.getType() == 3) {
            new Thread(new ResolvePlayUrlTask(source, series.url, vodInfo.playFlag, popup, view.getContext(), title)).start();
        } else if (parse != null) {
            // The episode URL is appended straight to the parse URL.
            new HttpRequest<String>(parse.getUrl() + series.url)
                    .execute(new DownloadCallback(vodInfo.sourceKey, vodInfo.playFlag, popup, view.getContext(), title));
        }
        // Closed at once; the address arrives later through the task or callback.
        popup.dismiss();
    }
}
