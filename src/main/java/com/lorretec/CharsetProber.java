/*
 * Base type for charset probers: bytes are fed in through handleData, which returns a
 * ProbingState, and the prober reports its state, a confidence and a name until reset clears it.
 */
package com.lorretec;

public abstract class CharsetProber {
    public enum ProbingState {
        DETECTING,
        FOUND_IT,
        NOT_ME
    }

    /**
     * The byte is read as unsigned; only the ASCII letters 65–90 and 97–122 count as letters, so
     * for example 0x41 gives false and 0x5B gives true.
     */
    public final boolean isNonLetter(byte b) { 
        int intValue = b & 0xFF;
        return intValue < 65 || (intValue > 90 && intValue < 97) || intValue > 122;
    }

    public abstract float getConfidence();

    public abstract String getName();

    public abstract ProbingState getState();

    public abstract ProbingState handleData(byte[] buf, int offset, int length);

    public abstract void reset();
}
