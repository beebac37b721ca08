/*
 * Holds the timing record of one named call: whether it ran on the main thread, whether the main
 * thread waited for it, and its start and end times. The constructor takes a Kotlin-style defaults
 * mask. Equality, hash and string form all cover the five fields, so setting endTime, the only
 * mutable field, changes the hash.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public final class CostTimesModel {
    public final boolean callOnMainThread;
    public long endTime;
    public final String name;
    public final long startTime;
    public final boolean waitOnMainThread;

    public CostTimesModel(String name, boolean callOnMainThread, boolean waitOnMainThread, long startTime, long endTime, int defaultsMask) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Bit 0x10 of the mask means endTime takes its default value
        if ((defaultsMask & 16) != 0) {
            // With bit 16 set, the passed value is dropped, so mask 16 with endTime 500 still
            // stores 0.
            endTime = 0;
        }
        this.name = name;
        this.callOnMainThread = callOnMainThread;
        this.waitOnMainThread = waitOnMainThread;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CostTimesModel)) {
            return false;
        }
        CostTimesModel costTimesModel = (CostTimesModel) obj;
        return Intrinsics.areEqual(this.name, costTimesModel.name) && this.callOnMainThread == costTimesModel.callOnMainThread && this.waitOnMainThread == costTimesModel.waitOnMainThread && this.startTime == costTimesModel.startTime && this.endTime == costTimesModel.endTime;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // Fields are combined in declaration order with multiplier 31; booleans add 1 or 0, and a
        // null name adds 0.
        int nameHash = (str != null ? str.hashCode() : 0) * 31;
        int callHash = (nameHash + (this.callOnMainThread ? 1 : 0)) * 31;
        int waitHash = (callHash + (this.waitOnMainThread ? 1 : 0)) * 31;
        long start = this.startTime;
        long end = this.endTime;
        // Each long is folded to an int by XOR of its high and low 32 bits, the same way
        // Long.hashCode does.
        return ((waitHash + ((int) (start ^ (start >>> 32)))) * 31) + ((int) (end ^ (end >>> 32)));
    }

    @Override
    public String toString() {
        return "CostTimesModel(name=" + this.name + ", callOnMainThread=" + this.callOnMainThread + ", waitOnMainThread=" + this.waitOnMainThread + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
