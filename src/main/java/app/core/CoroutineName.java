package app.core;

/** Names a coroutine: a context element under CoroutineNameElement's key. */
public final class CoroutineName extends AbstractContextElement {
    public final String name;

    public CoroutineName(String name) {
        super(CoroutineNameElement.Key);
        this.name = name;
    }

    @Override
    public String toString() {
        return "CoroutineName(" + name + ")";
    }
}
