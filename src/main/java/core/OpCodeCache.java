package core;

/** ViewEventModule's op code table, made on first use. */
public final class OpCodeCache {
    public static Integer[] codes;
}
