/*
 * Immutable pair of a matched substring and its index range with value-based equality. Two results
 * are equal when both value and range are equal. hashCode combines them as value hash × 31 + range
 * hash, which matches that equality, and toString prints, for example, "MatchGroup(value=ab,
 * range=0..1)".
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class MatchGroupResult {
    public final IntRange matchRange;
    public final String matchValue;

    public MatchGroupResult(String matchValue, IntRange matchRange) {
        // A null for either argument fails here, so hashCode and toString below never see null.
        Intrinsics.checkNotNullParameter(matchValue, "value");
        Intrinsics.checkNotNullParameter(matchRange, "range");
        this.matchValue = matchValue;
        this.matchRange = matchRange;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchGroupResult)) {
            return false;
        }
        MatchGroupResult matchGroupResult = (MatchGroupResult) other;
        if (!Intrinsics.areEqual(this.matchValue, matchGroupResult.matchValue) || !Intrinsics.areEqual(this.matchRange, matchGroupResult.matchRange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.matchValue.hashCode() * 31) + this.matchRange.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.matchValue + ", range=" + this.matchRange + ')';
    }
}
