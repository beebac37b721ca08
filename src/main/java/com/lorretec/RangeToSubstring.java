/*
 * Lambda of arity one over a fixed character sequence that maps each IntRange2 to the substring it
 * covers through StringUtils.substring. A null range throws before any slicing.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

public final class RangeToSubstring extends Lambda<String> implements UnaryFunction<IntRange2, String> {
    public final CharSequence $this_splitToSequence;

    public RangeToSubstring(CharSequence charSequence) {
        super(1);
        $this_splitToSequence = charSequence;
    }

    @Override
    public final String invoke(IntRange2 intRange) {
        Intrinsics.checkNotNullParameter(intRange, "it");
        return StringUtils.substring($this_splitToSequence, intRange);
    }
}
