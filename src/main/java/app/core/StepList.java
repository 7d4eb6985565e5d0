package app.core;

import java.util.ArrayList;

/**
 * An ordered list used as a queue of pending steps or messages.
 */
public final class StepList<T> extends ArrayList<T> {
}
