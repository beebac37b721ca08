package com.lorretec;

/**
 * Wraps a {@link BackgroundTaskRunner.Session} to use it as a {@link Runnable}.
 */
public class SessionRunnable implements Runnable {
    public final BackgroundTaskRunner.Session session;

    public SessionRunnable(BackgroundTaskRunner.Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        // finish runs only if process returns normally; an exception skips it.
        this.session.process();
        this.session.finish();
    }
}
