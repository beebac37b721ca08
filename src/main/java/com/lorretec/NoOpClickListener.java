/*
 * Shared singleton dialog button listener; a click makes no changes of its own.
 */
package com.lorretec;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener
{
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n)
    {
        int i = SettingsFragment.selectedOption;
    }
}
