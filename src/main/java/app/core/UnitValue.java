package app.core;

/** Unit under another name. */
public interface UnitValue {
    UnitValue INSTANCE = Unit.INSTANCE;
}
