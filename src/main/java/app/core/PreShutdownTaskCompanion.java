package app.core;

public final class PreShutdownTaskCompanion {

    public PreShutdownTaskCompanion() {}

    /**
     * The int argument is ignored; both constructors produce the same stateless object.
     */
    public PreShutdownTaskCompanion(int i) {}
}
