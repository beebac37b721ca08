/*
 * Keeps a key byte array and an IV byte array together, holding the passed arrays themselves.
 */
package com.lorretec;

public final class KeyIvPair {
    public final byte[] key;
    public final byte[] iv;

    public KeyIvPair(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
