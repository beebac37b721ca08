/*
 * Orders slow-motion segments by start time, then end time, then speed divisor, using Guava's
 * ComparisonChain. A single shared INSTANCE is exposed.
 */
package com.lorretec;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;

import java.util.Comparator;
import com.google.common.collect.ComparisonChain;

public final class SegmentComparator implements Comparator {
    public static final SegmentComparator INSTANCE = new SegmentComparator();

    public SegmentComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SlowMotionData.Segment segment = (SlowMotionData.Segment) obj;
        SlowMotionData.Segment segment2 = (SlowMotionData.Segment) obj2;
        // Later keys break ties only; for example, two segments starting at 0 and ending at 100
        // and 200 sort the first ahead.
        return ComparisonChain.start().compare(segment.startTimeMs, segment2.startTimeMs).compare(segment.endTimeMs, segment2.endTimeMs).compare(segment.speedDivisor, segment2.speedDivisor).result();
    }
}
