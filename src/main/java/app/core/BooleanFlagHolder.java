/*
 * Holds one process-wide atomic boolean flag in a static field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BooleanFlagHolder {
    public static final AtomicBoolean flag = AtomicFactory.newAtomicBoolean();
}
