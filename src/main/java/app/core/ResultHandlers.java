package app.core;

/** The default result handler. */
public final class ResultHandlers implements ResultHandler {
    public static final ResultHandlers INSTANCE = new ResultHandlers();

    private ResultHandlers() {
    }
}
