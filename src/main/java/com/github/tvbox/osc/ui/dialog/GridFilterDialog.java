/*
 * Builds one row per filter of a sort, each a horizontal list of value names. Picking a value
 * stores it in the sort's filterSelect under the filter's key and highlights the clicked item.
 * When the dialog is dismissed after at least one real change, the callback is told so the caller
 * can reload.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.MovieSort;
import com.lorretec.BaseDialog;
import com.lorretec.FilterValueAdapter;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one sort, a row of values each. A picked value goes into the sort's
 * filterSelect; when the dialog closes after a change, the callback reloads the grid.
 */
public class GridFilterDialog extends BaseDialog {
    public Callback callback;
    /**
     * Set only when a pick differs from the value already stored, so re-picking the current value
     * does not trigger a reload.
     */
    public boolean filterChanged = false;
    public final LinearLayout filterRoot;

    public interface Callback {
        void onFilterChanged();
    }

    public GridFilterDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_grid_filter);
        filterRoot = findViewById(R.id.filterRoot);
    }

    /**
     * Rows are appended to filterRoot, so calling setData twice shows every filter twice.
     */
    public void setData(final MovieSort.SortData sortData) {
        for (final MovieSort.SortFilter filter : sortData.filters) {
            View line = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_filter, filterRoot, false);
            ((TextView) line.findViewById(R.id.filterName)).setText(filter.name);
            final TvRecyclerView valueList = line.findViewById(R.id.mFilterKv);
            valueList.setLayoutManager(new V7LinearLayoutManager(getContext(), 0, false));
            FilterValueAdapter adapter = new FilterValueAdapter();
            // Names and values come from the same map, so index i in both lists belongs to the
            // same entry and a clicked position maps its name to its value.
            final List<String> names = new ArrayList<>(filter.values.keySet());
            final List<String> values = new ArrayList<>(filter.values.values());
            adapter.setOnItemClickListener((a, view, position) -> {
                String value = values.get(position);
                // With filterSelect holding "2020" for the key, clicking "2020" again changes
                // nothing, while clicking "2021" stores it and marks the change.
                if (!value.equals(sortData.filterSelect.get(filter.key))) {
                    sortData.filterSelect.put(filter.key, value);
                    filterChanged = true;
                }
                // Only the list's current child views are restyled: the clicked one is selected
                // and blue, and the rest are deselected and white. Each child is cast to TextView.
                for (int i = 0; i < valueList.getChildCount(); i++) {
                    TextView child = (TextView) valueList.getChildAt(i);
                    child.setSelected(child == view);
                    child.setTextColor(child == view ? 0xFF1890FF : 0xFFFFFFFF);
                }
            });
            adapter.setNewData(names);
            valueList.setAdapter(adapter);
            filterRoot.addView(line);
        }
    }

    public void showDialog() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback runs after the dialog is closed, and only if one was set and a value really
        // changed.
        if (filterChanged && callback != null) {
            callback.onFilterChanged();
        }
    }
}
