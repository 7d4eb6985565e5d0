/*
 * Context element that names a coroutine under the shared static Key. Two instances are equal when
 * their names are equal.
 */
package app.core;

public final class CoroutineNameElement
        extends AbstractContextElement {
    public static final CoroutineNameKey Key = new CoroutineNameKey(0);
    public final String name;

    public CoroutineNameElement(String name) {
        super(Key);
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CoroutineNameElement) && Preconditions2.areEqual(this.name, ((CoroutineNameElement) obj).name);
    }

    @Override
    public int hashCode() {
        // Only the name is hashed, in line with equals. A null name makes this call throw
        // NullPointerException.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        // The name is wrapped as CoroutineName(...) followed by a closing parenthesis.
        return StringBuilderUtils.appendAndToString(BooleanUtils.concat("CoroutineName(", this.name), ')');
    }
}
