package com.lorretec;

import android.view.View;
import org.greenrobot.eventbus.EventBus;

public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final QuickSearchDialog owner;

    public ItemClickListener(QuickSearchDialog quickSearchDialog) {
        this.owner = quickSearchDialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.searchAdapter.data.clear();
        owner.searchAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage(5, owner.wordAdapter.data.get(position)));
    }
}
