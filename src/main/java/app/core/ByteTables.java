package app.core;

// The hexadecimal digits, by value
public final class ByteTables {
    public static final byte[] TABLE = "0123456789abcdef".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
}
