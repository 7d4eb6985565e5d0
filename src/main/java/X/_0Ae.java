package X;

/** The one value that CoroutineStateMachine cases 24 and 25 hand to their callbacks. */
public final class _0Ae {
    public static final _0Ae A00 = new _0Ae();

    private _0Ae() {
    }
}
