/*
 * Handles focus and clicks on the EPG programme list of LivePlayActivity, reading and changing
 * that activity's fields directly. Selecting a row restarts the overlay hide timer. Clicking a
 * future programme does nothing. Clicking the airing programme reloads the live channel. Clicking
 * a past programme on a URL containing PLTV/8888 switches to time-shift playback. That builds a
 * playseek range, rewrites the URL, starts playback through playerHelper and resets the progress
 * bar to the programme's length.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class ChannelEpgClickListener implements TvRecyclerView.OnItemListener {
    public final LivePlayActivity activity;

    public ChannelEpgClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
        Objects.requireNonNull(activity.epgAdapter);
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // Each selection pushes the auto-hide back to a full five seconds after the latest move.
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.handler.postDelayed(activity.hideRunnable, 5000L);
        Objects.requireNonNull(activity.epgAdapter);
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        Date queryDate = null;
        int selectedDateIndex = activity.dateAdapter.selectedIndex;
        // A negative index means no date is selected, so today is used.
        if (selectedDateIndex < 0) {
            queryDate = new Date();
        } else {
            queryDate = activity.dateAdapter.data.get(selectedDateIndex).getDateParamVal();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The query date is formatted in the GMT+8 zone, regardless of the device zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Epginfo selectedEpginfo = (Epginfo) activity.epgAdapter.getItem(position);

        if (selectedEpginfo == null) {
            return;
        }
        String queryRequestDateTime = simpleDateFormat.format(queryDate);
        // Eight date digits, then the start time without its colon, then seconds 30; for
        // originStart 19:30 the value ends in 193030.
        String queryparamStart = TextBuilder.builderOf(queryRequestDateTime).append(selectedEpginfo.originStart.replace(":", "")).append("30").toString();

        String queryparamEnd = TextBuilder.builderOf(queryRequestDateTime).append(selectedEpginfo.originEnd.replace(":", "")).append("30").toString();
        Date currentDate = new Date();
        // Programmes that have not started yet cannot be played, so the click is ignored.
        if (currentDate.compareTo(selectedEpginfo.startdateTime) < 0) {
            return;
        }
        // The programme is airing now, so time shift is turned off and the live stream is loaded,
        // with the EPG selection cleared.
        if ((currentDate.compareTo(selectedEpginfo.startdateTime) >= 0
                && currentDate.compareTo(selectedEpginfo.enddateTime) <= 0)) {
            activity.videoView.release();
            activity.timeShift = false;
            activity.playerHelper.loadChannel(activity.currentChannel);
            activity.epgAdapter.updateSelection(-1, false, activity.dateFormat.format(queryDate));
            return;
        }
        String url = activity.currentChannel.getUrl();
        // Past programmes play back only when the URL contains PLTV/8888; other URLs fall through
        // and nothing happens.
        if ((currentDate.compareTo(selectedEpginfo.startdateTime) >= 0 && url.contains("PLTV/8888"))) {
            activity.handler.removeCallbacks(activity.hideRunnable);
            // The overlay is hidden almost at once, after 100 ms, since playback is restarting.
            activity.handler.postDelayed(activity.hideRunnable, 100L);
            activity.videoView.release();
            // Stored on the activity class so later code can read the current start-end range.
            LivePlayActivity.playseekParam = queryparamStart + "-" + queryparamEnd;
            activity.timeShift = true;
            if (url.contains("/PLTV/")) {
                // When indexOf returns -1 or 0 the URL is treated as having no query: /PLTV/
                // becomes /TVOD/ and ?playseek= is appended.
                if (url.indexOf("?") <= 0) {
                    url = TextBuilder.builderOf(url.replaceAll("/PLTV/", "/TVOD/")).append("?playseek=").append(LivePlayActivity.playseekParam).toString();
                } else {
                    if (url.indexOf("playseek") > 0) {
                        // The regex replaces everything from playseek= to the end of the URL with
                        // the new range.
                        url = url.replaceAll("playseek=(.*)", "playseek=" + LivePlayActivity.playseekParam);
                    } else {
                        url = TextBuilder.builderOf(url).append("&playseek=").append(LivePlayActivity.playseekParam).toString();
                    }
                }
            }
            activity.playerHelper.runAsync(new LazyStringCall(url));
            // Marks the clicked programme as playing and scrolls to it; the scroll is posted so it
            // runs after the selection is laid out.
            activity.epgAdapter.updateSelection(position, true, activity.dateFormat.format(queryDate));
            activity.epgView.setSelectedPosition(position);
            activity.epgView.post(new Runnable() {
                @Override
                public void run() {
                    activity.epgView.smoothScrollToPosition(position);
                }
            });
            String startTime = TextBuilder.appendAll(new StringBuilder().append(activity.dateFormat.format(activity.baseDate)).append(" "), selectedEpginfo.start, "", "");
            // The end time gets seconds 30 but the start does not, and both use baseDate rather
            // than the queried date.
            int diffSeconds = (int) LivePlayActivity.getDurationSeconds(startTime, activity.dateFormat.format(activity.baseDate) + " " + selectedEpginfo.end + ":30");
            LivePlayActivity.programDuration = diffSeconds;
            // Progress values are in milliseconds, so the duration in seconds is scaled by 1000.
            activity.progressBar.setMax(diffSeconds * 1000);
            activity.progressBar.setProgress((int) activity.videoView.getCurrentPosition());
            activity.positionText.setText(activity.formatTime((int) activity.videoView.getCurrentPosition()));
            activity.durationText.setText(activity.formatTime(LivePlayActivity.programDuration * 1000));
            activity.updateProgress(true);
        }
    }
}
