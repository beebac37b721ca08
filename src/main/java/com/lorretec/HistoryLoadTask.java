package com.lorretec;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.HistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryLoadTask extends ThreadUtils.SimpleTask<Object> {
    public final HistoryActivity activity;

    public HistoryLoadTask(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        List<VodInfo> vodInfoList = VodHistoryUtils.getHistory(100);
        ArrayList<Object> vodInfoSet = new ArrayList<>();
        for (VodInfo v : vodInfoList) {
            String playNote = v.playNote;
            if (playNote != null && !playNote.isEmpty()) {
                v.note = "上次看到" + v.playNote;
            }
            vodInfoSet.add(v);
        }
        return vodInfoSet;
    }

    @Override
    public void onSuccess(Object result) {
        List<VodInfo> vodInfoList = (List<VodInfo>) result;
        activity.historyAdapter.setNewData(vodInfoList);
    }
}
