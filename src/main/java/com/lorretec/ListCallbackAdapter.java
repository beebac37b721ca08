/*
 * Bridges file-selection callbacks to a LiveSourceDialog: a selection is handed to
 * ListHelper.apply along with this adapter, and a deselection hides the dialog's permission submit
 * view.
 */
package com.lorretec;

import java.util.List;

public final class ListCallbackAdapter implements FileSelectionListener
{
    public final LiveSourceDialog owner;

    public ListCallbackAdapter(LiveSourceDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSelect(List days, boolean result)
    {
        ListHelper.apply(this, days, result);
    }

    @Override
    public final void onDeselect(List days, boolean result)
    {
        LiveSourceDialog owner = this.owner;
        ViewUtils.hide(owner.getPermissionSubmit());
    }
}
