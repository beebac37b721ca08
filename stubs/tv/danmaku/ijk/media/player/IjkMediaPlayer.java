package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkMediaPlayer (not served by a registry; a native engine), for now
 * with only what the local server calls: it keeps the port of the local DNS-over-HTTPS relay and
 * whether the player is to use it.
 */
public class IjkMediaPlayer {
    private static boolean dotEnabled;
    private static int dotPort;

    public static void setDotPort(boolean enabled, int port) {
        dotEnabled = enabled;
        dotPort = port;
    }
}
