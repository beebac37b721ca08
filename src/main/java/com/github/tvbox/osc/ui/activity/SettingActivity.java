/*
 * Shows the settings screen by putting a SettingsFragment into its settingContainer as the
 * activity initializes.
 */
package com.github.tvbox.osc.ui.activity;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.SettingsFragment;

/**
 * Hosts the settings page.
 */
public class SettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // commitNow runs the replace synchronously, so the fragment is attached before init
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settingContainer, new SettingsFragment())
                .commitNow();
    }
}
