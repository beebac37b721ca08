/*
 * Three confidentiality levels ordered None, Integral, Confidential; get maps -1 and 0 to None, 1
 * to Integral and 2 to Confidential, and throws IllegalArgumentException outside -1 to 2.
 */
package com.lorretec;

public enum ConfidentialityLevel {
    None,
    Integral,
    Confidential;

    public static ConfidentialityLevel get(int level) {
        if (level < -1 || level > 2) {
            throw new IllegalArgumentException(TextBuilder.concat("Expected -1, 0, 1, or 2, not: ", level));
        } else if (level == -1) {
            return None;
        } else {
            return values()[level];
        }
    }

    public ConfidentialityLevel combine(ConfidentialityLevel other) {
        // Keeps the lower of the two by declaration order and returns other on a tie;
        // Confidential.combine(Integral) gives Integral.
        return compareTo(other) < 0 ? this : other;
    }
}
