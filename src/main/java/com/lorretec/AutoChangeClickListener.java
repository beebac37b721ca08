package com.lorretec;

import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

public final class AutoChangeClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public AutoChangeClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        String label;
        SettingsFragment settingsFragment = this.owner;
        boolean z = !settingsFragment.autoChangeSource;
        settingsFragment.autoChangeSource = z;
        TextView textView = settingsFragment.autoChangeText;
        if (z) {
            label = StringCipher.decode("", "");
        } else {
            label = StringCipher.decode("", "");
        }
        textView.setText(label);
        Hawk.put("isAutoChangeSource", Boolean.valueOf(settingsFragment.autoChangeSource));
    }
}
