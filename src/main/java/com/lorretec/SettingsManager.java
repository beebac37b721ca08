/*
 * Lazily creates one shared AppConfig and one shared SettingsManager through getConfig and
 * getInstance, each using double-checked locking on a volatile field. A new SettingsManager copies
 * the config's enabled flag, so it keeps whatever value the config had at construction.
 */
package com.lorretec;

import java.util.LinkedHashMap;

public class SettingsManager {
    public static volatile SettingsManager INSTANCE;
    public static volatile AppConfig config;
    public boolean enabled;

    public static AppConfig getConfig() {
        if (config == null) {
            // Locks on AppConfig.class rather than SettingsManager.class, so config creation and
            // instance creation use separate monitors.
            synchronized (AppConfig.class) {
                if (config == null) {
                    final AppConfig.AppConfigBuilder builder = new AppConfig.AppConfigBuilder();
                    config = new AppConfig(builder, null);
                }
            }
        }
        return config;
    }

    public static SettingsManager getInstance() {
        if (null == INSTANCE) {
            synchronized (SettingsManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new SettingsManager();
                }
            }
        }
        return INSTANCE;
    }

    public SettingsManager() {
        new LinkedHashMap<>();
        this.enabled = SettingsManager.getConfig().enabled;
    }
}
