/*
 * Shows the stored collected videos in a five-column grid, and a label switches a delete mode on
 * and off. The list is read from the database on an IO thread and handed to the adapter. Item
 * clicks, focus scaling and edge key events go to listeners that receive this activity, so they
 * can read deleteMode and collectAdapter from it.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.AppDataManager;
import com.lorretec.CollectAdapter;
import com.lorretec.CollectFocusListener;
import com.lorretec.CollectItemClickListener;
import com.lorretec.FocusScaleListener;
import com.lorretec.VodItem;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import java.util.List;

/**
 * The collected videos, newest first; a delete mode where a click removes one.
 */
public class CollectActivity extends BaseActivity {
    public CollectAdapter collectAdapter;
    /**
     * Starts off, and each click on the delete label flips it.
     */
    public boolean deleteMode = false;
    public TvRecyclerView gridView;
    public TextView tvDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void init() {
        gridView = findViewById(R.id.mGridView);
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new V7GridLayoutManager(mContext, 5));
        collectAdapter = new CollectAdapter();
        gridView.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(new CollectItemClickListener(this));
        gridView.setOnItemListener(new FocusScaleListener(this));
        gridView.setOnInBorderKeyEventListener(new CollectFocusListener(this));
        tvDelete = findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMode = !deleteMode;
                // While delete mode is on, the label offers to turn it off.
                tvDelete.setText(deleteMode ? R.string.vod_delete_mode_off : R.string.vod_delete_mode);
            }
        });
        // The database read runs on an IO thread. ThreadUtils delivers onSuccess back on the main
        // thread, where the list replaces the adapter's data.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<VodItem>>() {
            @Override
            public List<VodItem> doInBackground() {
                return AppDataManager.getInstance().getVodCollectDao().getAll();
            }

            @Override
            public void onSuccess(List<VodItem> result) {
                collectAdapter.setNewData(result);
            }
        });
    }
}
