package com.lorretec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DriveUtils {

    /**
     * Saved drives keep the ordinal, so the order must not change.
     */
    public enum DriveType {
        LOCAL,
        WEBDAV,
        ALISTWEB
    }

    private static final Set<String> MEDIA_TYPES = new HashSet<>(Arrays.asList(
            "mp4", "mkv", "avi", "mov", "wmv", "flv", "f4v", "rm", "rmvb", "ts", "m2ts", "mts",
            "m4v", "mpg", "mpeg", "vob", "webm", "3gp", "iso", "m3u8",
            "mp3", "flac", "ape", "wav", "aac", "m4a", "ogg", "wma", "opus"));

    /**
     * Whether a file extension (without the dot, any case) is a video or audio type.
     */
    public static boolean isMediaFile(String fileType) {
        return fileType != null && MEDIA_TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }
}
