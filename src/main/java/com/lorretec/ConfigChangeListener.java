/*
 * On a config result, clears the host's player config and opens a float window for the host's
 * current URL, source key and settings.
 */
package com.lorretec;

public class ConfigChangeListener implements ConfigCallback {

    public final LoadQueue host;

    public ConfigChangeListener(LoadQueue host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean hasChanged) {
        // hasChanged is ignored, so the window opens on every result.
        ViewUtils.clear(host.playerConfig);
        FloatVodWindow floatWindow = new FloatVodWindow();
        floatWindow.showFloatWindow(
                host.controller,
                host.url,
                host.currentSourceKey,
                host.configManager,
                host.playerConfig.settings.floatEnabled);
    }

}
