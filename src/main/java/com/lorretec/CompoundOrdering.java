/*
 * Orders values by trying a fixed array of comparators in turn and returning the first non-zero
 * result, so later comparators only break ties left by earlier ones. Equality, hash code and text
 * form all come from that array, so instances built from equal comparators in the same order
 * behave alike.
 */
package com.lorretec;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import javax.annotation.CheckForNull;

public final class CompoundOrdering<T> extends y40<T> implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator<? super T>[] comparators;

    public CompoundOrdering(Comparator<? super T> primary, Comparator<? super T> secondary) {
        this.comparators = new Comparator[]{primary, secondary};
    }

    public CompoundOrdering(Iterable<? extends Comparator<? super T>> iterable) {
        this.comparators = BufferFactory.toArray(iterable, new Comparator[0]);
    }

    /**
     * A tie on every comparator, or an empty array, gives 0; e.g. with [byLength, natural], "ab"
     * vs "cd" tie on length and the natural order decides.
     */
    public int compare(T left, T right) {
        int i = 0;
        while (true) {
            Comparator<? super T>[] comparatorArr = this.comparators;
            if (i >= comparatorArr.length) {
                return 0;
            }
            int CStupidClass= this.comparators[i].compare(left, right);
            if (CStupidClass != 0) {
                return CStupidClass;
            }
            i++;
        }
    }

    public boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CompoundOrdering) {
            return Arrays.equals(this.comparators, ((CompoundOrdering) object).comparators);
        }
        return false;
    }

    public int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    public String toString() {
        String arrays = Arrays.toString(this.comparators);
        // The 19 is the length of "Ordering.compound(" (18) plus ")" (1), passed as the size hint
        // for the joined text.
        return TextBuilder.concatSized(arrays.length() + 19, "Ordering.compound(", arrays, ")");
    }
}
