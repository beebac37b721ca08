package com.lorretec;

import android.view.View;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Objects;

public class HistoryRemoveListener implements View.OnClickListener {
    public final String item;
    public final ApiHistoryAdapter tab;

    public HistoryRemoveListener(ApiHistoryAdapter tab, String item) {
        this.tab = tab;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (tab.currentName.equals(item)) {
            return;
        }
        tab.notifyItemRemoved(tab.items.indexOf(item));
        tab.items.remove(item);
        ApiHistoryAdapter.HistoryCallback historyCallback = tab.listener;
        ArrayList<String> arrayList = tab.items;
        Objects.requireNonNull((ApiHistoryAdapter.HistoryCallback) historyCallback);
        Hawk.put("api_history", arrayList);
    }
}
