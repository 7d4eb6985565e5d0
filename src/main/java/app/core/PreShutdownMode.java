package app.core;

/** The mode a pre-shutdown task request names; Invalid when it names none. */
public enum PreShutdownMode {
    Shutdown,
    MaintenanceBoot,
    Invalid;
}
