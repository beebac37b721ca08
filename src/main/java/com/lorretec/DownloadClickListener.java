package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.view.PlayerMoreFucPop;

/**
 * The popup's download entry: the playing episode's address goes through the default parse, and
 * the address it gives opens in an external downloader (DownloadCallback).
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
        if (vodInfo == null || parse == null) {
            return;
        }
        VodInfo.VodSeries series = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex);
        String title = vodInfo.name + " " + series.name;
        new HttpRequest<String>(parse.getUrl() + series.url)
                .execute(new DownloadCallback(vodInfo.sourceKey, vodInfo.playFlag, popup, view.getContext(), title));
        popup.dismiss();
    }
}
