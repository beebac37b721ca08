/*
 * Dialog button handler that wipes the viewing history: each entry is deleted by a background IO
 * task, then the on-screen list is emptied and refreshed and a short toast is shown.
 */
package com.lorretec;

import android.content.DialogInterface;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.HistoryActivity;

public final class HistoryClearListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryClearListener(final HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        for (final VodInfo vodInfo : this.activity.historyAdapter.data) {
            ThreadUtils.executeByIo(new HistoryDeleteTask(vodInfo.sourceKey, vodInfo));
        }
        // Clearing only after the loop matters, because clearing first would leave nothing to
        // queue for deletion.
        this.activity.historyAdapter.data.clear();
        this.activity.historyAdapter.notifyDataSetChanged();
        Toast.makeText(this.activity.mContext, "\u5220\u9664\u6210\u529f~", 0).show();
    }
}
