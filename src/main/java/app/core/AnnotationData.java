package app.core;

/**
 * Data attached to one marker point: count entries, each a key and a value in pairs (two strings
 * an entry) and a type code in types.
 */
public final class AnnotationData {
    public int count;
    public String[] pairs = new String[0];
    public int[] types = new int[0];
}
