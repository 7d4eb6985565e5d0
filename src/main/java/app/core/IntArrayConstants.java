/*
 * Shared int arrays: three separate empty arrays and a one-element array holding 5.
 */
package app.core;

public abstract class IntArrayConstants {
    public static final int[] EMPTY_ARRAY_C = new int[0];
    public static final int[] EMPTY_ARRAY_B = new int[0];
    public static final int[] SINGLE_FIVE_ARRAY = {5};
    public static final int[] EMPTY_ARRAY_A = new int[0];
}
