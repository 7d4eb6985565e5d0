package app.core;

/**
 * What a binding resolves its dependencies through: the process's ServiceLocator.
 */
public final class BindingContext {
    public static final BindingContext INSTANCE = new BindingContext();

    private BindingContext() {
    }

    public Object get(int id) {
        return ServiceLocator.resolve(id);
    }
}
