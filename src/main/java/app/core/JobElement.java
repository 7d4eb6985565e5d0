/*
 * A single context element that is also a whole context. isKeyOf tells whether a key equals the
 * element's own key, and several elements use it to answer get and minusKey.
 */
package app.core;

public interface JobElement
        extends CoroutineContextHolder, core.TaskContext {
    static boolean isKeyOf(Object registry, JobElement elem) {
        Preconditions2.checkParam(registry, 1);
        return Preconditions2.areEqual(elem.getKey(), registry);
    }

    @Override
    <E extends JobElement> E get(CoroutineContext<E> key);

    CoroutineContext<?> getKey();
}
