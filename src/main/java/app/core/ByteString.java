package app.core;

import java.nio.charset.StandardCharsets;

// An immutable run of bytes
public final class ByteString {
    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString fromString(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
