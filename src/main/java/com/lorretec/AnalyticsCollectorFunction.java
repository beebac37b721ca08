package com.lorretec;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final /* synthetic */ class AnalyticsCollectorFunction implements Function2 {
    public final /* synthetic */ AnalyticsCollector collector;

    public /* synthetic */ AnalyticsCollectorFunction(AnalyticsCollector collector) {
        this.collector = collector;
    }

    @Override
    public final Object apply(Object obj) {
        return collector;
    }
}
