package app.core;

import java.util.AbstractList;

/**
 * A set binding: the values of the bindings whose ids it holds, in their order.
 */
public final class StaticBinding<T> extends AbstractList<T> {
    public final BindingContext context;
    public final int[] ids;

    public StaticBinding(BindingContext context, int[] ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public T get(int index) {
        return (T) context.get(ids[index]);
    }

    @Override
    public int size() {
        return ids.length;
    }
}
