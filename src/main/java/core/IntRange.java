package core;

/**
 * The text input manager's name for an int range; it is app.core.IntRange.
 */
public class IntRange extends app.core.IntRange {

    public IntRange(int first, int last) {
        super(first, last);
    }
}
