/*
 * Makes this listener's URL the adapter's current entry when its row is tapped, then reports the
 * change to the adapter's listener.
 */
package com.lorretec;

import android.view.View;

public class ApiUrlClickListener implements View.OnClickListener {

    public final ApiHistoryAdapter adapter;
    public final String url;

    public ApiUrlClickListener(ApiHistoryAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Tapping the entry that is already current does nothing, so the listener is not notified
        // again.
        if (adapter.currentName.equals(url)) {
            return;
        }
        // The old row is refreshed before currentName changes and the new row after, so both rows
        // rebind with the new value.
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.currentName));
        adapter.currentName = url;
        adapter.notifyItemChanged(adapter.items.indexOf(adapter.currentName));
        adapter.listener.onChanged(url);
    }
}
