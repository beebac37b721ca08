/*
 * Stores sessions in a concurrent map and expires idle ones with a TimerTask that periodically
 * scans the map. doStart takes a timer from the current server context attribute, or creates a
 * daemon timer it owns, then calls setScavengeInterval to schedule the task. doStop cancels the
 * task, cancels the timer only if it was created here, and clears the map. Replacing and tearing
 * down the task both lock on this.
 */
package com.lorretec;

import java.net.SocketException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HashSessionManager extends SessionManager
{
    /**
     * Gives each timer created here a distinct thread-name suffix.
     */
    public static int sessionCounter = 0;
    public static final Logger LOG = SessionHandler.LOG;
    public final ConcurrentMap<String, HashedSession> sessions = new ConcurrentHashMap();
    public Timer scavengerTimer;
    public TimerTask scavengerTask;
    /**
     * True only when doStart created the timer, so a timer shared through the context is never
     * cancelled here.
     */
    public boolean ownsTimer = false;
    public long scavengeIntervalMs = 30000L;
    public long maxIdleMs = 0L;
    public volatile boolean started = false;

    public HashSessionManager()
    {
    }

    /**
     * An argument of 0 means 60 seconds, and the result is clamped to 1–60 seconds. For example,
     * 120 becomes 60000 ms and -5 becomes 1000 ms. The task is replaced only when a timer exists
     * and either the interval changed or no task is scheduled yet.
     */
    public void setScavengeInterval(int sec)
    {
        if (sec == 0)
        {
            sec = 60;
        }
        long old = scavengeIntervalMs;
        long intervalMs = sec * 1000L > 60000L ? 60000L : sec * 1000L;
        scavengeIntervalMs = intervalMs < 1000L ? 1000L : intervalMs;

        if (scavengerTimer != null && (scavengeIntervalMs != old || scavengerTask == null))
        {
            synchronized (this)
            {
                if (scavengerTask != null)
                {
                    scavengerTask.cancel();
                }
                scavengerTask = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // Does nothing while the manager is stopping or stopped, since a cancelled
                        // task may still be mid-run.
                        if (isStopping() || isStopped())
                        {
                            return;
                        }

                        Thread currentThread = Thread.currentThread();
                        ClassLoader oldLoader = currentThread.getContextClassLoader();
                        try
                        {
                            // Scavenges with the manager's class loader as the context loader, and
                            // restores the caller's loader in finally even if the scan throws.
                            if (classLoader != null)
                            {
                                currentThread.setContextClassLoader(classLoader);
                            }


                            long now = System.currentTimeMillis();

                            Iterator<HashedSession> i = sessions.values().iterator();
                            while (i.hasNext())
                            {
                                Session session = (Session) i.next();
                                // The max inactive interval is in seconds, and zero or negative
                                // never expires. For example, 1800 s with last access at 1,000,000
                                // ms times out once now passes 2,800,000.
                                long idleTime = session.getMaxInactiveInterval() * 1000L;
                                if (idleTime > 0 && session.getLastAccessedTime() + idleTime < now)
                                {
                                    try
                                    {
                                        // A failing session timeout is logged and the scan
                                        // continues with the remaining sessions.
                                        session.timeout();
                                    } catch (Exception e)
                                    {
                                        LOG.warn("Problem scavenging sessions", e);
                                    }

                                }
                            }
                        } finally
                        {
                            currentThread.setContextClassLoader(oldLoader);
                        }
                    }
                };


                // periodically check session timeouts
                scavengerTimer.schedule(scavengerTask, scavengeIntervalMs, scavengeIntervalMs);
            }
        }
    }

    @Override
    public void doStart()
    {
        super.doStart();

        ownsTimer = false;

        Server.Context cID = Server.getCurrentContext();
        if (cID != null)
        {
            scavengerTimer = (Timer) cID.getAttribute("org.eclipse.jetty.server.session.timer");
        }
        if (scavengerTimer == null)
        {
            ownsTimer = true;
            scavengerTimer = new Timer("HashSessionScavenger-" + (sessionCounter++), true);
        }
        // Reapplies the stored interval now that a timer exists, which creates and schedules the
        // first task.
        setScavengeInterval((int) (scavengeIntervalMs / 1000L));


        // Truncates maxIdleMs to whole seconds; for example, 2500 becomes 2000, and non-positive
        // values become 0.
        long maxIdleSec = maxIdleMs > 0 ? (int) (maxIdleMs / 1000L) : 0;
        maxIdleMs = maxIdleSec >= 0 ? maxIdleSec * 1000L : 0L;

        if (scavengerTimer != null)
        {
            // waits until a scavenger reschedule running on another thread has finished
            synchronized (this)
            {
            }
        }
    }

    @Override
    public void doStop() throws InterruptedException, SocketException
    {
        // Shares the lock with setScavengeInterval, so task replacement and teardown never
        // interleave.
        synchronized (this)
        {
            if (scavengerTask != null)
            {
                scavengerTask.cancel();
            }
            scavengerTask = null;

            Timer timer = scavengerTimer;
            if (timer != null && ownsTimer)
            {
                timer.cancel();
            }
            scavengerTimer = null;
        }

        super.doStop();

        // Sessions are cleared only after the superclass stop has run.
        sessions.clear();
    }
}
