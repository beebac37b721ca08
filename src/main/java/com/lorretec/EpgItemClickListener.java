/*
 * Handles taps on a programme-guide entry in the live player. Upcoming entries are ignored, the
 * entry airing now reloads the live channel, and ended entries are replayed by adding a playseek
 * time range to the channel URL. The selected day comes from the date adapter and is combined with
 * the entry's times to build start and end stamps. Catch-up also updates the guide selection,
 * scroll position and progress display, and stores the range in a static field on
 * LivePlayActivity.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.bean.Epginfo;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class EpgItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final LivePlayActivity activity;

    public EpgItemClickListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When no day is selected (index below 0), the current date is used.
        Date selectedDate = activity.dateAdapter.selectedIndex >= 0
                ? activity.dateAdapter.data.get(activity.dateAdapter.selectedIndex).getDateParamVal()
                : new Date();

        SimpleDateFormat epgDateFormat = new SimpleDateFormat("yyyyMMdd");
        // The day is formatted in the GMT+8 zone, so near midnight it can differ from the device's
        // local day.
        epgDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Epginfo epgInfo = (Epginfo) activity.epgAdapter.getItem(position);

        // Built from the eight-digit day, the start time with its colons removed, then "30". A
        // start of 20:00 gives the day followed by 200030. end is built the same way.
        String start = TextBuilder.builderOf(epgDateFormat.format(selectedDate))
                .append(epgInfo.originStart.replace(":", ""))
                .append("30")
                .toString();

        String end = TextBuilder.builderOf(epgDateFormat.format(selectedDate))
                .append(epgInfo.originEnd.replace(":", ""))
                .append("30")
                .toString();

        Date now = new Date();
        // 未来
        if (now.compareTo(epgInfo.startdateTime) < 0) {
            return;
        }
        // 直播
        else if (now.compareTo(epgInfo.startdateTime) >= 0 && now.compareTo(epgInfo.enddateTime) <= 0) {
            // Live case: release the player, leave time-shift mode and reload the channel
            // normally. Position -1 clears the highlighted entry.
            activity.videoView.release();
            activity.timeShift = false;
            activity.playerHelper.loadChannel(activity.currentChannel);
            activity.epgAdapter.updateSelection(-1, false, activity.dateFormat.format(selectedDate));
        }

        // 回看
        else if (now.compareTo(epgInfo.startdateTime) >= 0) {
            String url = activity.currentChannel.getUrl();
            // Catch-up is only attempted for URLs containing "PLTV/8888"; for other ended entries
            // nothing happens.
            if (url.contains("PLTV/8888")) {
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.handler.postDelayed(activity.hideRunnable, 100L);
                activity.videoView.release();

                LivePlayActivity.playseekParam = start + "-" + end;
                activity.timeShift = true;

                if (url.contains("/PLTV/")) {
                    // indexOf returns -1 when there is no query string, and 0 is treated the same
                    // way. In that case /PLTV/ becomes /TVOD/ and playseek starts a new query.
                    if (url.indexOf("?") <= 0) {
                        url = TextBuilder.builderOf(url.replaceAll("/PLTV/", "/TVOD/"))
                                .append("?playseek=")
                                .append(LivePlayActivity.playseekParam)
                                .toString();
                    } else {
                        if (url.indexOf("playseek") > 0) {
                            // The regex matches from playseek= to the end of the URL, so any
                            // parameters after it are replaced too.
                            final String reg = "playseek=(.*)";
                            final String rep = "playseek=" + LivePlayActivity.playseekParam;
                            url = url.replaceAll(reg, rep);
                        } else {
                            // The query exists but has no playseek, so it is added as one more
                            // parameter.
                            url = TextBuilder.builderOf(url)
                                    .append("&playseek=")
                                    .append(LivePlayActivity.playseekParam)
                                    .toString();
                        }
                    }
                }

                activity.playerHelper.runAsync(new LazyStringCall(url));
                activity.epgAdapter.updateSelection(position, true, activity.dateFormat.format(selectedDate));
                activity.epgView.setSelectedPosition(position);
                // The scroll is posted to the view's queue, so it runs after the selection set
                // above.
                activity.epgView.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.epgView.smoothScrollToPosition(position);
                    }
                });

                // Programme length in seconds, from two date-time strings on baseDate; the end
                // string gets ":30". The progress bar and duration label use this value times
                // 1000, in milliseconds.
                LivePlayActivity.programDuration = (int) LivePlayActivity.getDurationSeconds(
                        TextBuilder.appendAll(new StringBuilder()
                                .append(activity.dateFormat.format(activity.baseDate))
                                .append(" "), epgInfo.start, "", ""),
                        activity.dateFormat.format(activity.baseDate) + " " + epgInfo.end + ":30"
                );
                activity.progressBar.setMax(LivePlayActivity.programDuration * 1000);
                activity.progressBar.setProgress((int) activity.videoView.getCurrentPosition());

                activity.positionText.setText(activity.formatTime((int) activity.videoView.getCurrentPosition()));
                activity.durationText.setText(activity.formatTime(LivePlayActivity.programDuration * 1000));
            }
        }
    }
}
