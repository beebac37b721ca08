package com.lorretec;

public final class TextBuilder {

    /**
     * A builder that starts with the given parts, in order.
     */
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * Appends separator to builder and starts a new builder with text.
     */
    public static StringBuilder appendThenNew(StringBuilder builder, String separator, String text) {
        builder.append(separator);
        return new StringBuilder(text);
    }
}
