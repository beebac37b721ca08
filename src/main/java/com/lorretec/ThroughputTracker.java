/*
 * Accumulates byte samples in atomic counters: a running sum and count, a scaled squared-deviation
 * total, and a byte total updated through BufferFactory.
 */
package com.lorretec;

import java.util.concurrent.atomic.AtomicLong;

public class ThroughputTracker {
    public final AtomicLong bytesTotal = new AtomicLong();
    public final AtomicLong sampleSum = new AtomicLong();
    public final AtomicLong sampleCount = new AtomicLong();
    public final AtomicLong deviationSquaredSum = new AtomicLong();

    public void addSample(long sample) {
        long sum = sampleSum.addAndGet(sample);
        long count = sampleCount.incrementAndGet();
        // The first sample has no prior mean, so the deviation term starts with the second.
        if (count > 1) {
            // Deviation from the running mean including this sample, times ten; samples 4 then 8
            // give 80 - 120/2 = 20, adding 400.
            long deviation = sample * 10 - sum * 10 / count;
            deviationSquaredSum.addAndGet(deviation * deviation);
        }
        BufferFactory.update(bytesTotal, sample);
    }
}
