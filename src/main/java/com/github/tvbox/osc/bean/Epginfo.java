package com.github.tvbox.osc.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A programme of a channel's EPG on one day. originStart and originEnd are the EPG's "HH:mm"
 * times, which are Beijing time (GMT+8), as catch-up addresses ask for; start and end are the
 * same moments in the device's time zone, for display; startdateTime and enddateTime are the
 * moments themselves.
 */
public class Epginfo {
    public String title;
    public String originStart;
    public String originEnd;
    public String start;
    public String end;
    public Date startdateTime;
    public Date enddateTime;

    public Epginfo(Date day, String title, String start, String end) {
        this.title = title;
        this.originStart = start;
        this.originEnd = end;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat epgFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        epgFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat localFormat = new SimpleDateFormat("HH:mm", Locale.US);
        String dayText = dayFormat.format(day);
        try {
            startdateTime = epgFormat.parse(dayText + " " + start);
            enddateTime = epgFormat.parse(dayText + " " + end);
        } catch (ParseException e) {
            startdateTime = day;
            enddateTime = day;
        }
        this.start = localFormat.format(startdateTime);
        this.end = localFormat.format(enddateTime);
    }
}
