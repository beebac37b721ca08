/*
 * Handles taps on the collection list. In delete mode, the tapped item is removed from the adapter
 * and its stored record is deleted by id. Otherwise, DetailActivity opens with the item's id,
 * source key and title, and with NeedResearch set to true.
 */
package com.lorretec;

import android.os.Bundle;
import android.view.View;

import com.github.tvbox.osc.ui.activity.CollectActivity;
import com.github.tvbox.osc.ui.activity.DetailActivity;

public class CollectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CollectActivity activity;

    public CollectItemClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        // The item is read before any removal, because remove(position) shifts later entries down.
        VodItem vodItem = activity.collectAdapter.data.get(position);
        if (vodItem != null) {
            if (activity.deleteMode) {
                activity.collectAdapter.remove(position);
                int id = vodItem.getId();
                AppDataManager.getInstance().getVodCollectDao().deleteById(id);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", vodItem.vodId);
                bundle.putString("sourceKey", vodItem.sourceKey);
                bundle.putString("title", vodItem.name);
                bundle.putBoolean("NeedResearch", true);
                activity.jumpTo(DetailActivity.class, bundle);
            }
        }
    }
}
