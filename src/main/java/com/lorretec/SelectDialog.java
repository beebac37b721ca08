/*
 * Dialog that shows a selectable list in a TvRecyclerView. Each showItems call builds a fresh
 * DiffAdapter, fills it with the given items and marks the given position as selected. It then
 * attaches the adapter to the list.
 */
package com.lorretec;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.github.tvbox.keshimax.R;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

public class SelectDialog<T> extends BaseDialog {

    /**
     * Passed to each new DiffAdapter, so it must be set before showItems to take effect.
     */
    public boolean useDiff = false;

    public SelectDialog(@NonNull Context context) {
        super(context);
        // 设置对话框内容视图为通用选择对话框布局
        setContentView(R.layout.dialog_select);
    }

    public void showItems(DiffAdapter.ItemList<T> itemList, DiffUtil.ItemCallback<T> itemCallback, List<T> items, int position) {
        // 创建DiffAdapter用于显示可选项目
        DiffAdapter adapter = new DiffAdapter<>(itemList, itemCallback, useDiff);

        // 更新适配器的数据集
        adapter.items.clear();
        adapter.items.addAll(items);

        // 设置默认选中位置
        adapter.selectedPosition = position;

        // 通知适配器数据已更新
        adapter.notifyDataSetChanged();

        // 配置RecyclerView
        TvRecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setAdapter(adapter);
        recyclerView.setSelectedPosition(position);

        // 如果位置不是-1或0，则滚动到该位置
        if (position != -1 && position != 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setSelection(position, true, false, 0);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
