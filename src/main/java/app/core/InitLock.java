package app.core;

/** The monitor that network setup waits on. */
public final class InitLock {
}
