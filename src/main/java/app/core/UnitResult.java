package app.core;

/** Unit under another name. */
public interface UnitResult {
    UnitResult INSTANCE = Unit.INSTANCE;
}
