package app.core;

/** Unit under another name. */
public interface VoidResult {
    VoidResult INSTANCE = Unit.INSTANCE;
}
