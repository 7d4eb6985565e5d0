/*
 * Enumerates toast durations; the ordinals are 0 DEFAULT, 1 LONG and 2 SHORT.
 */
package app.core;

public enum ToastDuration {
    DEFAULT,
    LONG,
    SHORT
}
