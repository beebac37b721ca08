/*
 * Guava Function that ignores its input and returns the AnalyticsCollector captured at
 * construction, so a fixed collector can be supplied wherever a mapping function is expected.
 */
package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.common.base.Function;

public final /* synthetic */ class AnalyticsCollectorFunction implements Function {
    public final /* synthetic */ AnalyticsCollector collector;

    public /* synthetic */ AnalyticsCollectorFunction(AnalyticsCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object apply(Object obj) {
        return collector;
    }
}
