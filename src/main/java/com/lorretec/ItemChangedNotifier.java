/*
 * Deferred refresh posted by ChannelGroupAdapter.setFocusedPosition during layout. It reads the
 * focused and selected indices when it runs, not when posted, and notifies each one that is not
 * -1, once.
 */
package com.lorretec;

public final class ItemChangedNotifier implements Runnable {
    public final ChannelGroupAdapter adapter;

    @Override // java.lang.Runnable
    public final void run() {
        ChannelGroupAdapter adapter = this.adapter;
        int i = adapter.focusedIndex;
        if (i != -1) {
            adapter.notifyItemChanged(i);
        }
        int i2 = adapter.selectedIndex;
        if (i2 != -1 && i2 != i) {
            adapter.notifyItemChanged(i2);
        }
    }

    public ItemChangedNotifier(ChannelGroupAdapter channelGroupAdapter) {
        this.adapter = channelGroupAdapter;
    }
}
