/*
 * Joins the string forms of a sequence of parts with a fixed separator, writing into a
 * StringBuilder. join makes a fresh builder and hands it to the Iterator form of appendTo. That
 * method writes the first part, then a separator and part for each remaining one, so no separator
 * leads or trails.
 */
package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class Joiner {
    public final String separator;

    public Joiner(String separator) {
        Objects.requireNonNull(separator);
        this.separator = separator;
    }

    public static Joiner on(char separator) {
        return new Joiner(String.valueOf(separator));
    }

    @CanIgnoreReturnValue
    public final StringBuilder appendTo(StringBuilder builder, Iterable<? extends Object> parts) {
        return this.appendTo(builder, parts.iterator());
    }

    @CanIgnoreReturnValue
    public final StringBuilder appendTo(StringBuilder builder, Iterator<? extends Object> parts) {
        try {
            Objects.requireNonNull(builder);
            // Empty input appends nothing; parts "a","b","c" with separator ',' append "a,b,c".
            if (parts.hasNext()) {
                ((Appendable) builder).append(this.toCharSequence(parts.next()));

                while (parts.hasNext()) {
                    ((Appendable) builder).append((CharSequence) this.separator);
                    ((Appendable) builder).append(this.toCharSequence(parts.next()));
                }
            }

            return builder;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public final String join(Iterable<? extends Object> parts) {
        return this.appendTo(new StringBuilder(), parts.iterator()).toString();
    }

    public CharSequence toCharSequence(@CheckForNull Object part) {
        // A null part throws NullPointerException mid-join, leaving earlier parts already appended
        // to the builder.
        Objects.requireNonNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

}
