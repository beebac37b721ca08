/*
 * Handles a pick in the home cells count dialog: it stores the count, shows the chosen label on
 * the settings screen and closes the dialog.
 */
package com.lorretec;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class HomeCellsSelectListener implements DiffAdapter.ItemList {

    public final ArrayList items;
    public final SelectDialog dialog;
    public final SettingsFragment settingsFragment;

    public HomeCellsSelectListener(SettingsFragment settingsFragment, ArrayList items, SelectDialog dialog) {
        this.settingsFragment = settingsFragment;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(Object item, int position) {
        String selected = (String)item ;

        // The stored count is position plus one, so the first entry (position 0) stores 1.
        Hawk.put("HOME_CELLS_COUNT", position + 1);

        // The label is taken from items at the same position, then read back from the view into
        // cellsCountValue.
        settingsFragment.cellsCountView.setText((CharSequence) items.get(position));
        settingsFragment.cellsCountValue = settingsFragment.cellsCountView.getText().toString();
        dialog.dismiss();
    }

    @Override
    public String getDisplay(Object item) {
        return (String) item;
    }
}
