package app.core;

/**
 * Base of the health-counter value classes' companion objects. The int names no state: every
 * companion passes 0.
 */
public class HealthCounterCompanion {

    public HealthCounterCompanion(int unused) {
    }
}
