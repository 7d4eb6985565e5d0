package X;

/** Unit under another name. */
public interface _0H5 {
    _0H5 A00 = app.core.Unit.INSTANCE;
}
