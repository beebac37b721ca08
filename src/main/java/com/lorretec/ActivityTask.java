package com.lorretec;

import android.app.Activity;

import com.github.tvbox.osc.ui.activity.DetailActivity;

/**
 * The delayed step of the "isAutoChangeSource" setting, scheduled on the top activity as a detail
 * loads (AutoChangeSource, SourceCallback4) and as a spider's play URL is read (ResolvePlayUrlTask):
 * a detail screen starts its own search for its title, whose sites with the title are where a
 * detail that comes back empty, or a play URL that cannot be resolved, moves to
 * (DetailActivity.changeSource, through SiteSwitcher).
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final boolean flag;

    public ActivityTask(Activity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (activity instanceof DetailActivity) {
            ((DetailActivity) activity).searchTitleSites();
        }
    }
}
