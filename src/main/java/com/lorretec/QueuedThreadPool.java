/*
 * Runs submitted jobs on worker threads that grow on demand up to maxThreads and shrink toward
 * minThreads. dispatch queues a job and starts a worker when too few are idle; each worker drains
 * the queue, waits for more, and may exit after an idle timeout. The atomic counters are shared by
 * dispatching callers and workers, so the counts change through compare-and-set. doStart creates
 * the queue and the minimum workers; doStop drains and stops them within stopTimeout.
 */
package com.lorretec;

import java.net.SocketException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class QueuedThreadPool extends LifeCycle implements TaskDispatcher, Executor
{
    public static final Logger3 LOG = Properties.getLogger(QueuedThreadPool.class.getName());

    /**
     * Counts workers that hold a slot: it rises before the thread starts and falls once when each
     * worker ends.
     */
    public final AtomicInteger threadCount = new AtomicInteger();
    /**
     * Workers currently waiting on the queue; dispatch and isLowOnThreads compare this with the
     * queue length.
     */
    public final AtomicInteger idleThreads = new AtomicInteger();
    /**
     * Time of the latest idle exit, shared so the pool loses at most one surplus worker per idle
     * timeout.
     */
    public final AtomicLong lastShrinkTime = new AtomicLong();
    public final ThreadSet<Thread> threads = new ThreadSet();

    public final Object lock = new Object();
    public BlockingQueue<Runnable> jobs;
    public int idleTimeout = 60000;
    public int maxThreads = 254;
    public int minThreads = 8;
    public int queueCapacity = -1;
    public int priority = 5;
    public boolean daemon = false;
    public int stopTimeout = 100;
    public String threadName = "qtp" + super.hashCode();

    public Runnable worker = new Runnable()
    {
        public void run()
        {
            boolean shrink = false;
            Runnable job = null;
            try
            {
                job = (Runnable)jobs.poll();
                while (isRunning())
                {
                    while (job != null && isRunning())
                    {
                        job.run();
                        job = (Runnable)jobs.poll();
                    }

                    try
                    {
                        idleThreads.incrementAndGet();

                        while (isRunning() && job == null)
                        {
                            if (idleTimeout <= 0)
                            {
                                job = (Runnable)jobs.take();
                            }
                            else
                            {
                                // Let one surplus thread exit per idle timeout
                                int size = threadCount.get();
                                // Example: with minThreads 8, ten workers and a 60000 ms timeout,
                                // only the worker that wins both compare-and-sets exits, and the
                                // next may exit only after another 60 s.
                                if (size > minThreads)
                                {
                                    long last = lastShrinkTime.get();
                                    long now = System.currentTimeMillis();
                                    if (last == 0L || now - last > QueuedThreadPool.this.idleTimeout)
                                    {
                                        // On success the count is already lowered here, so the
                                        // outer finally skips its decrement.
                                        shrink = lastShrinkTime.compareAndSet(last, now) && threadCount.compareAndSet(size, size - 1);
                                        if (shrink)
                                        {
                                            return;
                                        }
                                    }
                                }

                                job = (Runnable)jobs.poll(idleTimeout, TimeUnit.MILLISECONDS);
                            }
                        }
                    }
                    finally
                    {
                        idleThreads.decrementAndGet();
                    }
                }

                return;
            }
            catch (InterruptedException e)
            {
                // An interrupt, as sent by doStop, ends the worker; the finally block still
                // updates the counters.
                QueuedThreadPool.LOG.ignore(e);
            }
            catch (Exception e)
            {
                // A job that throws also lands here and ends this worker thread.
                QueuedThreadPool.LOG.warn(e);
                return;
            }
            finally
            {
                if (!shrink)
                {
                    threadCount.decrementAndGet();
                }

                threads.remove(Thread.currentThread());
            }
        }
    };

    public final boolean startThread(int threads)
    {
        // The expected count stops concurrent callers from each starting a thread for the same
        // slot; if the count has changed, this returns false and starts nothing.
        if (threadCount.compareAndSet(threads, threads + 1))
        {
            boolean started = false;
            try
            {
                Thread thread = new Thread(worker);
                thread.setDaemon(daemon);
                thread.setPriority(priority);
                thread.setName(threadName + "-" + thread.getId());
                this.threads.add(thread);
                thread.start();
                started = true;
            }
            finally
            {
                // If creating or starting the thread throws, the reserved slot is given back
                // before the exception propagates.
                if (!started)
                {
                    threadCount.decrementAndGet();
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean dispatch(Runnable job)
    {
        if (isRunning())
        {
            // Both values are sampled before the offer. For example, two idle workers and three
            // queued jobs start one new worker if the pool is below maxThreads.
            int queueSize = jobs.size();
            int idle = idleThreads.get();
            if (jobs.offer(job))
            {
                if (idle == 0 || queueSize > idle)
                {
                    int threads = threadCount.get();
                    if (threads < maxThreads)
                    {
                        startThread(threads);
                    }
                }

                return true;
            }
        }

        LOG.debug("Dispatched {} to stopped {}", new Object[] { job, this });
        return false;
    }

    @Override
    public void doStart()
    {
        super.doStart();
        threadCount.set(0);
        if (jobs == null)
        {
            if (queueCapacity > 0)
            {
                jobs = new ArrayBlockingQueue(queueCapacity);
            }
            else
            {
                jobs = new BoundedQueue(minThreads, minThreads);
            }
        }

        int threads;
        // The count is re-read on each pass because startThread returns false without starting a
        // thread when another caller changed it.
        for (threads = threadCount.get(); isRunning() && threads < minThreads; threads = threadCount.get())
        {
            startThread(threads);
        }
    }

    @Override
    public void doStop() throws InterruptedException, SocketException
    {
        super.doStop();
        long now = System.currentTimeMillis();

        // First waits up to half of stopTimeout, 50 ms by default, for workers to leave on their
        // own.
        while (threadCount.get() > 0 && System.currentTimeMillis() - now < (long)(stopTimeout / 2))
        {
            Thread.sleep(1L);
        }

        jobs.clear();
        // Wake idle threads blocked on the queue
        Runnable noop = new Runnable()
        {
            public void run()
            {
            }
        };
        int idle = idleThreads.get();

        // One no-op per idle worker wakes threads blocked in take or in a timed poll.
        while (idle-- > 0)
        {
            jobs.offer(noop);
        }

        Thread.yield();
        if (threadCount.get() > 0)
        {
            for (Thread thread : this.threads)
            {
                thread.interrupt();
            }
        }

        // The second wait runs until a full stopTimeout after the same start time.
        while (threadCount.get() > 0 && System.currentTimeMillis() - now < (long)stopTimeout)
        {
            Thread.sleep(1L);
        }

        Thread.yield();
        int size = threads.size();
        if (size > 0)
        {
            LOG.warn(size + " threads could not be stopped");
            // Stack traces are logged for a single stuck thread, or for all of them when debug
            // logging is on.
            if (size == 1 || LOG.isDebugEnabled())
            {
                for (Thread thread : threads)
                {
                    LOG.info("Couldn't stop " + thread);

                    for (StackTraceElement element : thread.getStackTrace())
                    {
                        LOG.info(" at " + element);
                    }
                }
            }
        }

        synchronized (lock)
        {
            lock.notifyAll();
        }
    }

    @Override
    public void execute(Runnable job)
    {
        // Follows the Executor contract by turning a refused dispatch into an exception.
        if (!dispatch(job))
        {
            throw new RejectedExecutionException();
        }
    }

    @Override
    public boolean isLowOnThreads()
    {
        // Low means every allowed worker exists and the queue is at least as long as the number of
        // idle workers.
        return threadCount.get() == maxThreads && jobs.size() >= idleThreads.get();
    }

    @Override
    public String toString()
    {
        return threadName + "{" + minThreads + "<=" + idleThreads.get() + "<=" + threadCount.get() + "/" + maxThreads + "," + (jobs == null ? -1 : jobs.size()) + "}";
    }
}
