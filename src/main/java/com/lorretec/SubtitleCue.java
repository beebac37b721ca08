package com.lorretec;

/**
 * One subtitle line: its text and the playback times (ms) it shows between.
 */
public class SubtitleCue {
    public String content;
    public Time start;
    public Time end;

    public static class Time {
        public int mseconds;

        public Time(int mseconds) {
            this.mseconds = mseconds;
        }
    }
}
