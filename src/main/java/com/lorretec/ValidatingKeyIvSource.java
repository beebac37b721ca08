/*
 * Decorates a KeyIvSource so each key or IV it hands out is first checked against the expected
 * byte length from CryptoLengths. A mismatch throws IllegalStateException.
 */
package com.lorretec;

public class ValidatingKeyIvSource implements KeyIvSource {

    public final CryptoLengths lengths;
    public final KeyIvSource source;

    public ValidatingKeyIvSource(KeyIvSource source, CryptoLengths cryptoLengths) {
        this.source = source;
        this.lengths = cryptoLengths;
    }

    @Override
    public byte[] getIv() {
        byte[] iv = source.getIv();
        checkLength(iv, lengths.ivLength, "IV");
        return iv;
    }

    @Override
    public byte[] getKey() {
        byte[] key = source.getKey();
        checkLength(key, lengths.keyLength, "Key");
        return key;
    }

    public final void checkLength(byte[] iv, int expectedLength, String description) {
        // Expecting 12 bytes but getting 16 gives "IV should be 12 bytes long but is 16". A null
        // array throws when its length is read.
        if (iv.length != expectedLength) {
            throw new IllegalStateException(
                    description + " should be " + expectedLength + " bytes long but is " + iv.length);
        }
    }
}
