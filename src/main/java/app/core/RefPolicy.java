package app.core;

/** How a named lazy reference is made; DEFAULT makes it once under a lock. */
public enum RefPolicy {
    DEFAULT
}
