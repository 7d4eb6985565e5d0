package X;

/** Unit under another name. */
public interface Unit {
    Unit INSTANCE = app.core.Unit.INSTANCE;
}
