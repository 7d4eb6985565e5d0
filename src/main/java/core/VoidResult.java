package core;

/** Unit under another name. */
public interface VoidResult {
    VoidResult INSTANCE = app.core.Unit.INSTANCE;
}
