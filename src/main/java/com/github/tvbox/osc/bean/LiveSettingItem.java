package com.github.tvbox.osc.bean;

/** An item of a settings group of the live screen; a selected item is the current choice. */
public class LiveSettingItem {
    private int itemIndex;
    private String itemName;
    private boolean itemSelected;

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }
}
