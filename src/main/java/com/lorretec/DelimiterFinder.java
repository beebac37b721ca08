/*
 * Two-argument function that searches a character sequence for the earliest position, at or after
 * a start index, where any delimiter from a list begins, optionally ignoring case. The generic
 * invoke unboxes its arguments and hands them to the typed overload. With exactly one delimiter
 * and case-sensitive matching, a single indexOf call does the search. Otherwise each position is
 * probed in turn, trying the delimiters in list order. A match comes back as an index and length
 * pair, and no match as null.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DelimiterFinder extends Lambda implements BinaryFunction {
   public final List<String> delimitersList;
   public final boolean ignoreCase;

   public DelimiterFinder(List<String> delimitersList, boolean ignoreCase) {
      super(2);
      this.delimitersList = delimitersList;
      this.ignoreCase = ignoreCase;
   }

   @Override
   public Object invoke(Object receiver, Object startIndex) {
      return invoke((CharSequence)receiver, ((Number)startIndex).intValue());
   }

   // finds the first delimiter at or after startIndex, returns its index and length
   public final IndexPair<Integer, Integer> invoke(CharSequence receiver, int startIndex) {
      List<String> delimiters = this.delimitersList;
      boolean ignore = this.ignoreCase;
      IndexPair<Integer, Integer> result = null;
      IndexPair<Integer, String> found;
      // Fast path: a single case-sensitive delimiter is found with one indexOf from startIndex,
      // and a negative index means it is absent.
      if (!ignore && delimiters.size() == 1) {
         int size = delimiters.size();
         if (size == 0) {
            throw new NoSuchElementException("List is empty.");
         }

         if (size != 1) {
            throw new IllegalArgumentException("List has more than one element.");
         }

         String delimiter = delimiters.get(0);
         int index = StringUtils.indexOf(receiver, delimiter, startIndex, false, 4);
         if (index >= 0) {
            found = new IndexPair<>(index, delimiter);
         } else {
            found = null;
         }
      } else {
         // A negative start is clamped to 0 so region checks never begin before the text.
         if (startIndex < 0) {
            startIndex = 0;
         }

         IntProgression range = new IntRange2(startIndex, receiver.length());
         if (receiver instanceof String) {
            int last = range.last;
            int step = range.step;
            found = null;
            // The loop runs only when the range is non-empty in its step direction; otherwise
            // found stays null and the method returns null.
            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
               while(true) {
                  Iterator<String> iterator = delimiters.iterator();
                  String match = null;
                  // Delimiters are tried in list order at each position, so when two match at the
                  // same index the earlier one wins: for ["ab", "a"] on "xab" the result is index
                  // 1, length 2.
                  while(iterator.hasNext()) {
                     String delimiter = iterator.next();
                     if (StringUtils.regionMatches(delimiter, 0, (String)receiver, startIndex, delimiter.length(), ignore)) {
                        match = delimiter;
                        break;
                     }
                  }

                  if (match != null) {
                     found = new IndexPair<>(startIndex, match);
                     break;
                  }

                  // The last position is checked before stepping, so the scan never moves past
                  // range.last.
                  if (startIndex == last) {
                     break;
                  }

                  startIndex += step;
               }
            }
         } else {
            // Non-String sequences go through the general CharSequence region comparison; the scan
            // is otherwise the same as the String branch.
            int last = range.last;
            int step = range.step;
            found = null;
            if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
               while(true) {
                  Iterator<String> iterator = delimiters.iterator();
                  String match = null;
                  while(iterator.hasNext()) {
                     String delimiter = iterator.next();
                     if (StringUtils.regionMatchesImpl(delimiter, 0, receiver, startIndex, delimiter.length(), ignore)) {
                        match = delimiter;
                        break;
                     }
                  }

                  if (match != null) {
                     found = new IndexPair<>(startIndex, match);
                     break;
                  }

                  if (startIndex == last) {
                     break;
                  }

                  startIndex += step;
               }
            }
         }
      }

      // Only the delimiter's length is kept, so "," found in "a,b" from 0 yields the pair (1, 1).
      if (found != null) {
         result = new IndexPair<>(found.getFirst(), found.getSecond().length());
      }

      return result;
   }
}
