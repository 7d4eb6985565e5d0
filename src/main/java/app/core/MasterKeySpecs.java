package app.core;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * The master key's default spec (256-bit AES in GCM, NoPadding, to encrypt and decrypt) and the
 * lock under which a key is looked up and generated.
 */
public final class MasterKeySpecs {
    public static final KeyGenParameterSpec defaultSpec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256).build();
    public static final Object lock = new Object();
}
