package com.lorretec;

import java.util.Objects;

public final class ConfigConstants {
    public static final int DEFAULT_VALUE = 0;
    // Forces the settings manager to load when this class is initialised.
    static {
        Objects.requireNonNull(SettingsManager.getConfig());
    }
}
