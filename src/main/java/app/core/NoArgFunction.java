package app.core;

/** Function0 that its callers run as onUpdate; an implementor writes one of the two names. */
public interface NoArgFunction extends Function0 {
    @Override
    default Object invoke() {
        return onUpdate();
    }

    default Object onUpdate() {
        return invoke();
    }
}
