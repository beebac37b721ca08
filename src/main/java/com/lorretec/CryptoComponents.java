/*
 * Bundles crypto settings with a key and IV source wrapped in length checks, and builds the GCM
 * helper on that checked source.
 */
package com.lorretec;

public class CryptoComponents {

    public final KeyIvSource validatedSource;
    public final GcmCipherHelper gcmHelper;
    public final CryptoSettings settings;

    public CryptoComponents(KeyIvSource source, CryptoSettings settings, CryptoLengths lengths) {
        validatedSource = new ValidatingKeyIvSource(source, lengths);
        this.settings = settings;
        gcmHelper = new GcmCipherHelper(settings, validatedSource, lengths);
    }
}
