package com.lorretec;

/**
 * Declares player callbacks for state, size, start, seek and completion on top of BaseListener.
 */
public interface PlayerEventListener2 extends BaseListener{

    void onStateChanged(int state);
    void onSizeChanged(int value, int width, int height);

    void onStarted();

	void onSeek(int currentPosition);

	void onCompleted();
}
