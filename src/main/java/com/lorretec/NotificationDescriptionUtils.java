/*
 * Returns null for every adapter and player, so callers always get no notification description
 * text.
 */
package com.lorretec;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationDescriptionUtils {

    @Nullable
    public static CharSequence getDescription(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
