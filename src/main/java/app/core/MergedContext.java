package app.core;

import java.io.Serializable;

/** A context of several elements: left holds the earlier ones, element the last. */
public final class MergedContext implements CoroutineContextHolder, core.TaskContext, Serializable {
    public final CoroutineContextHolder left;
    public final JobElement element;

    public MergedContext(CoroutineContextHolder left, JobElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super JobElement, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public <E extends JobElement> E get(CoroutineContext<E> key) {
        MergedContext current = this;
        while (true) {
            E found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof MergedContext)) {
                return current.left.get(key);
            }
            current = (MergedContext) current.left;
        }
    }

    @Override
    public CoroutineContextHolder minusKey(CoroutineContext<?> key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContextHolder newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyContext.INSTANCE ? element : new MergedContext(newLeft, element);
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder context) {
        return context == EmptyContext.INSTANCE ? this : context.fold(this, new PlusOperation(1));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof MergedContext && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold("", (text, next) -> text.isEmpty() ? String.valueOf(next) : text + ", " + next) + "]";
    }
}
