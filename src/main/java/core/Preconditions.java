package core;

import app.core.Preconditions2;

/**
 * The view managers' name for the app's null checks; they are those of Preconditions2.
 */
public final class Preconditions extends Preconditions2 {

    public static void checkArgsMatch2(Object first, Object second) {
        checkBothNotNull(first, second);
    }
}
