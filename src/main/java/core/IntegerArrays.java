package core;

public final class IntegerArrays {
    /** {0, 1, ..., size - 1}. */
    public static Integer[] create(int size) {
        Integer[] values = new Integer[size];
        for (int i = 0; i < size; i++) {
            values[i] = i;
        }
        return values;
    }
}
