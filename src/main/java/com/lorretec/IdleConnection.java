/*
 * Wraps a Connection together with a creation time, taken as the current millisecond clock or
 * given explicitly. length reports that timestamp. seekTo works as an idle-expiry handler: it
 * dispatches pending work on a live connection and closes the connection otherwise. IOExceptions
 * are logged rather than rethrown.
 */
package com.lorretec;

import java.io.IOException;

public abstract class IdleConnection implements SeekableSource {
    public static final Logger3 logger = LogManager.getLogger(IdleConnection.class.getName());
    public final Connection connection;
    public final long createdAt;

    public IdleConnection(Connection connection) {
        this.connection = connection;
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Returns the creation timestamp in milliseconds, not a size.
     */
    @Override
    public long length() {
        return this.createdAt;
    }

    @Override
    public void seekTo(long j) {
        try {
            logger.debug("onIdleExpired {}ms {} {}", Long.valueOf(j), this, this.connection);
            // Only a connection that is neither half-closed nor interrupted gets its pending work
            // dispatched.
            if (!this.connection.isHalfClosed() && !this.connection.isInterrupted()) {
                this.connection.dispatchPending();
            } else {
                this.connection.close();
            }
        } catch (IOException e) {
            logger.warn(e);
            // After a failure the connection is closed as well. A second failure while closing is
            // only logged.
            try {
                this.connection.close();
            } catch (IOException e2) {
                logger.warn(e2);
            }
        }
    }

    public String toString() {
        return String.format("%s@%x", getClass().getSimpleName(), Integer.valueOf(hashCode()));
    }

    /**
     * Uses the given j as the creation time instead of the clock.
     */
    public IdleConnection(Connection connection, long j) {
        this.connection = connection;
        this.createdAt = j;
    }
}
