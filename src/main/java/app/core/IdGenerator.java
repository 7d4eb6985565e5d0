package app.core;

/** Hands out ids from startId upwards. */
public final class IdGenerator {
    public static final int startId = 0;
}
