/*
 * Shows saved API URL strings in a RecyclerView and wires each row to its own name and delete
 * listeners. The row whose string equals currentName gets a check-mark prefix. getItemCount and
 * onBindViewHolder read the public items list, not the list held by ListAdapter. So the DiffUtil
 * callback, which treats equal strings as the same item, only affects what is passed through
 * submitList. Edits to items are shown only after the adapter is notified.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.keshimax.R;

import java.util.ArrayList;

public class ApiHistoryAdapter extends ListAdapter<String, RecyclerView.ViewHolder> {
    /**
     * Backing list for the count and for binding; each position maps directly to one row.
     */
    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Rows whose string equals this value are marked as current; the comparison is exact and
     * case-sensitive.
     */
    public String currentName = "";
    public HistoryCallback listener = null;

    public interface HistoryCallback {
        void onChanged(String url);
    }

    public ApiHistoryAdapter(HistoryCallback listener) {
        super(new DiffUtil.ItemCallback<String>() {

            @Override
            public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);            }

            @Override
            public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                return oldItem.equals(newItem);            }
        });
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        String name = items.get(position);
        String text = name;
        // For example, with currentName "abc", the row for "abc" reads "√ abc" and every other row
        // shows its plain string.
        if (currentName.equals(name)) {
            text = "√ " + name;
        }

        ((TextView)historyViewHolder.itemView.findViewById(R.id.tvName)).setText(text);
        // Both listeners capture the string bound at this position, so rebinding after a list
        // change replaces them with the new row's string.
        historyViewHolder.itemView.findViewById(R.id.tvName).setOnClickListener(new ApiUrlClickListener(this, name));
        historyViewHolder.itemView.findViewById(R.id.tvDel).setOnClickListener(new HistoryRemoveListener(this, name));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_api_history, parent, false));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
