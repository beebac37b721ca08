/*
 * Adapter for a selection dialog whose rows each show a device's friendly name, prefixed with a
 * fill icon when the item is selected; each row's name view is its one registered click target.
 */
package com.lorretec;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SelectDialogAdapter extends BaseQuickAdapter {
    public SelectDialogAdapter() {
        super(R.layout.item_dialog_select, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        SelectItem item = (SelectItem) o;
        TextView textView = (TextView) helper.getView(R.id.tvName);
        if (item.selected) {
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_select_fill);
            // The icon is a 20 mm square converted to pixels, placed bottom-aligned before a space
            // and the name.
            drawable.setBounds(0, 0, AutoSizeUtils.mm2px(textView.getContext(), 20), AutoSizeUtils.mm2px(textView.getContext(), 20));
            textView.setText(new SpanUtils().appendImage(drawable, SpanUtils.ALIGN_BOTTOM).append(" ")
                    .append(item.device.getDetails().getFriendlyName()).create());
        } else {
            textView.setText(item.device.getDetails().getFriendlyName());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // The row layout also holds delete and copy views, hidden here so only the name shows;
        // tvName is registered as a clickable child id.
        holder.setVisible(R.id.tvDel, false);
        holder.setVisible(R.id.tvCopy, false);
        holder.addOnClickIds(R.id.tvName);
        return holder;
    }
}
