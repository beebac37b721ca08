package com.lorretec;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.github.tvbox.keshimax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a SelectDialog: each item's label from the ItemList, a check mark ahead of the
 * selected one, and a click that selects the row and reports it.
 */
public class DiffAdapter<T> extends RecyclerView.Adapter<DiffAdapter.Holder> {
    public final List<T> items = new ArrayList<>();
    public int selectedPosition = -1;
    public final ItemList<T> onSelectListener;

    /**
     * SelectDialog fills items in place and rebinds every row, so the diff callback is not
     * needed to tell rows apart.
     */
    public DiffAdapter(ItemList<T> onSelectListener, DiffUtil.ItemCallback<T> itemCallback, boolean useDiff) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select, parent, false);
        view.findViewById(R.id.tvDel).setVisibility(View.GONE);
        view.findViewById(R.id.tvCopy).setVisibility(View.GONE);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        String label = onSelectListener.getDisplay(item);
        TextView name = holder.name;
        if (position == selectedPosition) {
            Drawable mark = ContextCompat.getDrawable(name.getContext(), R.drawable.ic_select_fill);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 20, name.getResources().getDisplayMetrics());
            mark.setBounds(0, 0, size, size);
            name.setText(new SpanUtils().appendImage(mark, SpanUtils.ALIGN_BOTTOM).append(" ").append(label).create());
        } else {
            name.setText(label);
        }
        SelectClickListener click = new SelectClickListener(this, position, item);
        name.setOnClickListener(click);
        holder.itemView.setOnClickListener(click);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tvName);
        }
    }

    /**
     * What a select list shows for an item, and what happens when one is picked.
     */
    public interface ItemList<T> {
        void onSelected(T item, int position);

        String getDisplay(T item);
    }
}
