/*
 * Looks up the play record by site key and video id through the app's VodRecordDao and deletes it
 * if found, off the main thread.
 */
package com.lorretec;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.VodInfo;

/**
 * Deletes one history record (site key + video id) on an IO thread.
 */
public class HistoryDeleteTask extends ThreadUtils.SimpleTask<Object> {
    public final String sourceKey;
    public final VodInfo vodInfo;

    public HistoryDeleteTask(String sourceKey, VodInfo vodInfo) {
        this.sourceKey = sourceKey;
        this.vodInfo = vodInfo;
    }

    @Override
    public Object doInBackground() {
        VodRecordDao dao = AppDataManager.getInstance().getVodRecordDao();
        VodRecord record = dao.findRecord(sourceKey, vodInfo.id);
        // No record means nothing to delete; the task still ends normally.
        if (record != null) {
            dao.delete(record);
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
