/*
 * Shows sources as checkbox-style rows from its own items list rather than the ListAdapter's
 * submitted list, so getItemCount and binding both read items. A source counts as selected when
 * its key is in selectedKeys. Selected rows get a fill icon before the name and tag 1, and other
 * rows get plain text and tag 0. Each row's click goes to a SourceSelectListener built with this
 * adapter, the bean and its position.
 */
package com.lorretec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SourceSelectAdapter extends ListAdapter {

    public final ArrayList<SourceBean> items = new ArrayList<>();
    /**
     * Only the keys are checked here; the values are never read. When the map is null, rows get
     * the plain name and keep whatever tag they had before.
     */
    public HashMap<String, String> selectedKeys = new HashMap<>();

    public SourceSelectAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_dialog_checkbox_search, parent, false);
        return new SourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceViewHolder viewHolder = (SourceViewHolder) holder;
        SourceBean sourceBean = items.get(position);
        Context context = viewHolder.nameView.getContext();

        viewHolder.nameView.setText(sourceBean.getName());
        //当前站点是否选中
        if (selectedKeys != null) {
            if (selectedKeys.containsKey(sourceBean.getKey())){
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_select_fill);
                // The icon bounds are a 20 by 20 square, converted to pixels by
                // AutoSizeUtils.mm2px.
                drawable.setBounds(0, 0, AutoSizeUtils.mm2px(context, 20), AutoSizeUtils.mm2px(context, 20));
                SpanUtils.with(viewHolder.nameView)
                        .appendImage(drawable, SpanUtils.ALIGN_BOTTOM)
                        .append(" ")
                        .append(sourceBean.getName())
                        .create();
                viewHolder.nameView.setTag(1);
            } else {
                // Plain text replaces any icon span left on a recycled view.
                viewHolder.nameView.setText(sourceBean.getName());
                viewHolder.nameView.setTag(0);
            }
        }
        // Each bind attaches a new listener that carries the position at bind time.
        viewHolder.nameView.setOnClickListener(new SourceSelectListener(this, sourceBean, position));
    }

    public class SourceViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SourceViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
