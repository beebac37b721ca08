package com.lorretec;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio and subtitle tracks of the playing media, in the order the player lists them.
 */
public class TrackInfo2 {
    private final List<TrackInfo3> audio = new ArrayList<>();
    private final List<TrackInfo3> subtitle = new ArrayList<>();

    public List<TrackInfo3> getAudio() {
        return audio;
    }

    public List<TrackInfo3> getSubtitle() {
        return subtitle;
    }

    public void addAudio(TrackInfo3 track) {
        audio.add(track);
    }

    public void addSubtitle(TrackInfo3 track) {
        subtitle.add(track);
    }

    /**
     * Position of the selected audio track in getAudio(), or its player track index when
     * trackIndex is true; -1 when none is selected.
     */
    public int getAudioSelected(boolean trackIndex) {
        for (int i = 0; i < audio.size(); i++) {
            if (audio.get(i).selected) {
                return trackIndex ? audio.get(i).index : i;
            }
        }
        return -1;
    }
}
