/*
 * Holds the settings, key/IV source and lengths for GCM work. updateAad passes a cipher three byte
 * arrays through its OooO0o method, each with its own length.
 */
package com.lorretec;

import com.facebook.crypto.cipher.NativeGCMCipher;

public class GcmCipherHelper {
    public final CryptoLengths lengths;
    public final KeyIvSource source;
    public final CryptoSettings settings;

    public GcmCipherHelper(CryptoSettings settings, KeyIvSource source, CryptoLengths lengths) {
        this.settings = settings;
        this.source = source;
        this.lengths = lengths;
    }


    public final void updateAad(NativeGCMCipher cipher, byte tag, byte version, byte[] additionalData) throws GcmCipherException {

        byte[] aadTagBytes = new byte[] {
                tag
        };

        byte[] aadVersionBytes = new byte[] {
                version
        };

        // The calls run in a fixed order: a one-byte tag, then a one-byte version, then the
        // caller's bytes. A null additionalData throws when its length is read, after the first
        // two calls have already run.
        cipher.OooO0o(aadTagBytes, aadTagBytes.length);
        cipher.OooO0o(aadVersionBytes, aadVersionBytes.length);
        cipher.OooO0o(additionalData, additionalData.length);

    }

}
