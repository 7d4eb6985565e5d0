package app.core;

import android.security.keystore.KeyGenParameterSpec;

/** A master key in the Android key store: its alias and the spec it was generated with. */
public final class SecureMasterKey {
    public final String keystoreAlias;
    public final KeyGenParameterSpec spec;

    public SecureMasterKey(String keystoreAlias, KeyGenParameterSpec spec) {
        this.keystoreAlias = keystoreAlias;
        this.spec = spec;
    }
}
