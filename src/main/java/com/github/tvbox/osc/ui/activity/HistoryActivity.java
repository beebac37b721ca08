/*
 * Shows the watch history in a five-column grid with two actions: a delete-mode toggle and a
 * confirmed clear-all. The history is read on ThreadUtils' IO pool by HistoryLoadTask, so init
 * returns without waiting for it. Item clicks, the clear confirmation and the load are all handled
 * by helper classes that receive this activity.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.HistoryClearClickListener;
import com.lorretec.HistoryClearListener;
import com.lorretec.HistoryItemClickListener;
import com.lorretec.HistoryLoadTask;
import com.lorretec.VodGridAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

/**
 * The watch history: the latest records; a delete mode where a click removes one; clear all.
 */
public class HistoryActivity extends BaseActivity {
    public static int dialogState;

    public VodGridAdapter historyAdapter;
    /**
     * Off at every launch and flipped only by the tvDelete button.
     */
    public boolean deleteMode = false;
    public TvRecyclerView gridView;
    public TextView tvDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void init() {
        gridView = findViewById(R.id.mGridView);
        // The grid's size does not depend on its content, so the RecyclerView can skip a full
        // relayout when items change.
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new V7GridLayoutManager(mContext, 5));
        historyAdapter = new VodGridAdapter();
        gridView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMode = !deleteMode;
                // The label is picked from the new value of deleteMode, so text and mode stay in
                // step however many times it is pressed.
                tvDelete.setText(deleteMode ? R.string.vod_delete_mode_off : R.string.vod_delete_mode);
            }
        });
        findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is cleared only through the positive button; cancel uses one shared
                // listener instance.
                new AlertDialog.Builder(mContext)
                        .setMessage(R.string.history_clear_ask)
                        .setPositiveButton(android.R.string.ok, new HistoryClearListener(HistoryActivity.this))
                        .setNegativeButton(android.R.string.cancel, HistoryClearClickListener.INSTANCE)
                        .show();
            }
        });
        // Runs off the main thread, so the grid stays as set up here until that task hands over
        // data.
        ThreadUtils.executeByIo(new HistoryLoadTask(this));
    }
}
