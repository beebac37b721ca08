/*
 * Maps a page-size index to one of five fixed sizes and can return that size as text.
 */
package com.lorretec;

public class PageSizes {

    public static final Integer[] sizes = new Integer[]{30, 50, 70, 100, 200};

    public static int getSize(int wantSize) {
        // Indices outside 0 to 4 fall back to the first size; for example, -1 or 5 both give 30.
        if (wantSize >= 0 && wantSize < sizes.length) {
            return sizes[wantSize];
        } else {
            return sizes[0];
        }
    }

    public static String getSizeText(int wantSize) {
        int size = getSize(wantSize);
        return TextBuilder.appendAll(new StringBuilder().append(size), "", "");
    }

}
