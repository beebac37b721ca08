package com.lorretec;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.activity.HistoryActivity;
import com.github.tvbox.osc.ui.activity.PlayActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryActivity historyActivity = activity;
        ViewUtils.checkClick(view);
        final VodInfo info = historyActivity.historyAdapter.data.get(position);
        if (info != null) {
            if (historyActivity.deleteMode) {
                historyActivity.historyAdapter.remove(position);
                String sourceKey = info.sourceKey;
                ThreadUtils.executeByIo(new HistoryDeleteTask(sourceKey, info));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", info.id);
                bundle.putString("sourceKey", info.sourceKey);
                bundle.putBoolean("NeedResearch", true);
                bundle.putString("title", info.name);
                if (info.sourceKey.contains("TVBOX_DRIVE")) {
                    info.seriesFlags = new ArrayList<>();
                    info.seriesFlags.add(new VodInfo.VodSeriesFlag(info.sourceKey));
                    info.seriesMap = new LinkedHashMap<>();
                    ArrayList<VodInfo.VodSeries> seriesList = new ArrayList<>();
                    VodInfo.VodSeries series = new VodInfo.VodSeries();
                    series.name = info.name;
                    series.url = info.id;
                    seriesList.add(series);
                    info.seriesMap.put(info.sourceKey, seriesList);
                    bundle.putSerializable("VodInfo", info);
                    historyActivity.jumpTo(PlayActivity.class, bundle);
                } else {
                    historyActivity.jumpTo(DetailActivity.class, bundle);
                }
            }
        }
    }
}
