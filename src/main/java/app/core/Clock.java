package app.core;

/** A source of the current time in milliseconds. */
public interface Clock {
    Clock SYSTEM = System::currentTimeMillis;

    long now();
}
