package app.core;

import java.util.Arrays;

/**
 * Base64 symbol values by ASCII code: 0 to 63 for the alphabet, -3 for the padding '=', -2 for
 * white space (skipped), -1 for anything else (invalid).
 */
public final class Base64Table {
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        Arrays.fill(DECODE_TABLE, (byte) -1);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        for (int i = 0; i < alphabet.length(); i++) {
            DECODE_TABLE[alphabet.charAt(i)] = (byte) i;
        }
        DECODE_TABLE['='] = -3;
        DECODE_TABLE[' '] = -2;
        DECODE_TABLE['\t'] = -2;
        DECODE_TABLE['\n'] = -2;
        DECODE_TABLE['\r'] = -2;
    }

    private Base64Table() {}
}
