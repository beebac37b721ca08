/*
 * Builds a description string of the form label{name=value, name=value}. Values are kept in a
 * singly linked list of holders. Head is a dummy node that is never printed, tail is the last
 * appended node, and each addValue links a new holder after tail. toString walks from head.next to
 * the end of the chain in insertion order.
 */
package com.lorretec;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class DescriptionBuilder {
    public final String label;
    public final DescriptionBuilder.ValueHolder head = new DescriptionBuilder.ValueHolder(null);
    /**
     * Starting tail at the dummy head lets addValue append without an empty-list check.
     */
    public DescriptionBuilder.ValueHolder tail = head;

    public DescriptionBuilder(String label, Placeholder placeholder) {
        this.label = label;
    }

    @CanIgnoreReturnValue
    public DescriptionBuilder addValue(String name, int value) {
        String text = String.valueOf(value);
        DescriptionBuilder.ValueHolder holder = new DescriptionBuilder.PlainHolder(null);
        this.tail.next = holder;
        this.tail = holder;
        holder.value = text;
        holder.name = name;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32);
        builder.append(this.label);
        builder.append('{');
        DescriptionBuilder.ValueHolder holder = this.head.next;
        // The separator is empty for the first entry and ", " for every later one, so none leads
        // or trails. With no values the result is label{}.
        String separator = "";

        while (holder != null) {
            Object value = holder.value;
            boolean isPlain = holder instanceof DescriptionBuilder.PlainHolder;
            builder.append(separator);
            separator = ", ";
            // A null name prints only the value, with no '='.
            if (holder.name != null) {
                builder.append(holder.name);
                builder.append('=');
            }

            // For example, an int[] {1, 2} becomes "[[1, 2]]" from deepToString, and the substring
            // drops the outer pair to give "[1, 2]".
            if (value != null && value.getClass().isArray()) {
                // Wrap the array so deepToString prints its contents, then strip the outer brackets
                Object[] wrapper = new Object[]{value};
                String text = Arrays.deepToString(wrapper);
                builder.append(text, 1, text.length() - 1);
            } else {
                // StringBuilder.append(Object) writes "null" for a null value.
                builder.append(value);
            }

            holder = holder.next;
        }

        builder.append('}');
        return builder.toString();
    }

    public static final class PlainHolder extends DescriptionBuilder.ValueHolder {
        public PlainHolder(Placeholder placeholder) {
            super(null);
        }
    }

    public static class ValueHolder {
        @CheckForNull
        public String name;
        @CheckForNull
        public DescriptionBuilder.ValueHolder next;
        @CheckForNull
        public Object value;

        public ValueHolder(Placeholder placeholder) {
        }
    }
}
