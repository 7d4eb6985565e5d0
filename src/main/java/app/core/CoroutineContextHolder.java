/*
 * Context contract: look up an element by key, drop one by key, merge with another context, or
 * fold over the elements. jobOf reads the job element, which is null when the context has none.
 */
package app.core;

public interface CoroutineContextHolder {
    static ImageLoadJob jobOf(CoroutineContextHolder context) {
        return context.get(ImageLoadJob.Key);
    }

    <R> R fold(R initial, Function2<? super R, ? super JobElement, ? extends R> operation);

    <E extends JobElement> E get(CoroutineContext<E> key);

    CoroutineContextHolder minusKey(CoroutineContext<?> key);

    CoroutineContextHolder plus(CoroutineContextHolder context);
}
