/*
 * Handles a tap on an episode in the detail screen's series list. It clears every episode's
 * selected flag, marks the tapped one and refreshes the affected rows. It then decides whether
 * playback must restart. A visible, non-full preview is first toggled to full. Playback jumps when
 * the preview is hidden, or when the episode or play flag has changed.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.VodInfo;
import com.github.tvbox.osc.ui.activity.DetailActivity;

import java.util.Iterator;
import java.util.List;

public class SeriesClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DetailActivity activity;

    public SeriesClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ViewUtils.checkClick(view);
        List<VodInfo.VodSeries> seriesList = activity.seriesAdapter.data;

        // Nothing happens without vodInfo or with an empty list, which also keeps get(position)
        // off an empty list.
        if (activity.vodInfo != null && seriesList.size() > 0) {
            // Reset selection state
            Iterator<VodInfo.VodSeries> iterator = seriesList.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }

            // Select current item
            VodInfo.VodSeries selectedSeries = seriesList.get(position);
            // indexOf returns the first equal episode, so with duplicate entries newIndex can
            // differ from position.
            int newIndex = seriesList.indexOf(selectedSeries);
            boolean shouldDetectRepeat = false;

            if (activity.vodInfo.playIndex != newIndex) {
                shouldDetectRepeat = true;
                // Update previous item
                activity.seriesAdapter.notifyItemChanged(activity.vodInfo.playIndex);
                // Update playing index
                activity.vodInfo.playIndex = newIndex;
            }

            // A selected flag that differs from the playing flag counts as a change even on the
            // same episode. For example, with playIndex 2, tapping 2 after switching the flag
            // still replays.
            if (!activity.selectedFlag.isEmpty() && !activity.vodInfo.playFlag.equals(activity.selectedFlag)) {
                shouldDetectRepeat = true;
            }

            // Select new item
            selectedSeries.selected = true;
            activity.seriesAdapter.notifyItemChanged(position);

            if (activity.showPreview && !activity.fullWindows) {
                activity.toggleFullPreview();
            }

            // For example, with the preview visible and the same episode and flag, there is no
            // replay. With the preview hidden, even the same episode replays.
            if (!activity.showPreview || shouldDetectRepeat) {
                activity.jumpToPlay();
                activity.playPending = false;
            }
        }
    }

}
