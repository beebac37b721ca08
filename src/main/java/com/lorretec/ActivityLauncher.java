/*
 * Launches app screens from static helpers. startHome can release LiveChannelRepository first. It
 * then starts HomeActivity with a boolean extra and ignores any exception. startFastSearch starts
 * FastSearchActivity with a title and hands it to ViewUtils.
 */
package com.lorretec;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.FastSearchActivity;
import com.github.tvbox.osc.ui.activity.HomeActivity;

public final class ActivityLauncher {
    public static final void startHome(Context context, boolean z, boolean z2) {
        try {
            if (z2) {
                LiveChannelRepository.release();
            }
            Intent intent;
            // With no caller context the application instance is used. Starting from a
            // non-activity context needs the new-task flag, which 335544320 adds on top of the
            // clear-top flag used in the other branch.
            if (context == null) {
                context = App.instance;
                intent = new Intent(context, HomeActivity.class);
                intent.setFlags(335544320);
            } else {
                intent = new Intent(context, HomeActivity.class);
                intent.setFlags(67108864);
            }
            Bundle bundle = new Bundle();
            // z is passed under the key "JAR_INIT_OK".
            bundle.putBoolean("JAR_INIT_OK", z);
            intent.putExtras(bundle);
            // context can still be null here if App.instance is unset, and then nothing is
            // started.
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    public static final void startFastSearch(Context context, String str) {
        Intent intent = new Intent(context, FastSearchActivity.class);
        intent.putExtra("title", str);
        intent.setFlags(335544320);
        ViewUtils.startActivity(intent);
    }
}
