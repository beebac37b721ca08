/*
 * Row click listener for a DiffAdapter that holds the position and item captured at bind time.
 * Clicking a row other than the selected one moves the selection and reports it.
 */
package com.lorretec;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener
{
    public final int position;
    public final Object item;
    public final DiffAdapter adapter;

    public SelectClickListener(DiffAdapter adapter, int position, Object item)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        DiffAdapter adapter = this.adapter;
        int position = this.position;
        Object item = this.item;
        int oldPosition = adapter.selectedPosition;
        // Clicking the row that is already selected does nothing.
        if (position != oldPosition)
        {
            adapter.notifyItemChanged(oldPosition);
            // Updated before the listener fires, so onSelected sees the new selection.
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
            adapter.onSelectListener.onSelected(item, position);
        }
    }
}
