/*
 * Shows the home tabs that HomeTabs.loadTabs returns in a list. Each time a dialog is built,
 * tabKeys is refilled with one key per tab. A child click opens a SelectDialog of those keys with
 * the tab's current tabIndex selected, and TabIndexCallback receives the choice. A row click goes
 * to TabVisibilityClickListener, and a child long click is passed to that same listener.
 */
package com.lorretec;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.HomeTabBean;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab manager: each tab with its visibility and priority. A click on a tab picks its
 * priority, a long click shows or hides it.
 */
public class BottomDialog extends BaseDialog {
    // the priorities offered, one per tab
    public static final List<String> tabKeys = new ArrayList<>();

    public final ArrayList<HomeTabBean> tabs;
    public HomeTabAdapter tabAdapter;
    public SelectDialog<String> selectDialog;

    public BottomDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_home_tabs);
        tabs = HomeTabs.loadTabs();
        // The list is static, so it is shared by all instances and rebuilt here; with three tabs
        // it holds "0", "1" and "2".
        tabKeys.clear();
        for (int i = 0; i < tabs.size(); i++) {
            tabKeys.add(String.valueOf(i));
        }
        tabAdapter = new HomeTabAdapter(R.layout.item_home_tab, tabs);
        tabAdapter.setOnItemClickListener(new TabVisibilityClickListener(this));
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A new SelectDialog is made on every click and kept in the field, replacing the
                // previous one.
                selectDialog = new SelectDialog<>(getContext());
                selectDialog.showItems(new TabIndexCallback(BottomDialog.this, position), new DiffUtil.ItemCallback<String>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }
                }, tabKeys, tabKeys.indexOf(String.valueOf(tabs.get(position).tabIndex)));
                selectDialog.show();
            }
        });
        tabAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the row click listener set above, so a long press on a child does what a
                // row click does; returning true consumes the press.
                tabAdapter.onItemClickListener.onItemClick(adapter, view, position);
                return true;
            }
        });
        TvRecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new V7LinearLayoutManager(context, 1, false));
        list.setAdapter(tabAdapter);
        findViewById(R.id.btnDismiss).setOnClickListener(new DismissClickListener(this));
    }
}
