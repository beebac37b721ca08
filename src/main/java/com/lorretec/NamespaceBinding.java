/*
 * Holds one namespace prefix and URI pair with a depth value, and prints them as bracketed fields.
 */
package com.lorretec;

public class NamespaceBinding {
    public String prefix;
    public String uri;
    public int depth;

    public NamespaceBinding(String prefix, String uri, int depth) {
        this.prefix = prefix;
        this.uri = uri;
        this.depth = depth;
    }

    @Override
    public String toString() {
        // Depth 2, prefix "a" and uri "u" print as [2][a][u].
        return TextBuilder.builderOf("[").append(depth).append("][").append(prefix).append("][").append(uri).append("]").toString();
    }

}
