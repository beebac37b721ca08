/*
 * Searches a character sequence from a start index for the next delimiter character and reports
 * the hit as an index paired with a match length.
 */
package com.lorretec;

import kotlin.jvm.internal.Intrinsics;

   /**
    * Keeps the delimiter set and the case flag given at construction, and uses them for every
    * search.
    */
   public final class DelimiterSearchLambda extends Lambda implements BinaryFunction {
        public final char[] $delimiters;
        public final boolean $ignoreCase;

       public DelimiterSearchLambda(char[] cArr, boolean z) {
            super(2);
            this.$delimiters = cArr;
            this.$ignoreCase = z;
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // The generic entry point casts the first argument to CharSequence and the second to
            // Number, so any other argument types throw ClassCastException.
            return invoke((CharSequence) o, ((Number) o1).intValue());
        }

        public final ValuePair<Integer, Integer> invoke(CharSequence charSequence, int i) {
            Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
            int index = StringUtils.indexOfAny(charSequence, this.$delimiters, i, this.$ignoreCase);
            // A negative index means no delimiter was found at or after i, and that case returns
            // null rather than a pair.
            if (index < 0) {
                return null;
            }
            // The length is always 1 because every delimiter is a single char, so a match at index
            // 1 yields the pair (1, 1).
            return new ValuePair<>(Integer.valueOf(index), 1);
        }
    }
