package com.lorretec;

import android.view.View;

/**
 * A device row clicked: it is marked chosen, handed to the dialog's select listener, and the
 * dialog closes.
 */
public class DeviceItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DlnaDeviceDialog dialog;

    public DeviceItemClickListener(DlnaDeviceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SelectItem item = (SelectItem) adapter.data.get(position);
        for (Object other : adapter.data) {
            ((SelectItem) other).selected = other == item;
        }
        adapter.notifyDataSetChanged();
        if (dialog.onSelectListener != null) {
            dialog.onSelectListener.onDeviceSelected(item.device);
        }
        dialog.dismiss();
    }
}
