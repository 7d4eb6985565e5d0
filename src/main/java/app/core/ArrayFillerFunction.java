/*
 * Fold operation that stores each visited context element into elements at the cursor's index and
 * then advances that index. After a fold, cursor.element equals the number of elements written,
 * and the array must be at least that long.
 */
package app.core;

public final class ArrayFillerFunction
        implements Function2 {
    public final CoroutineContextHolder[] elements;
    public final IntCursor cursor;

    public ArrayFillerFunction(IntCursor jb, CoroutineContextHolder[] jsArr) {
        this.elements = jsArr;
        this.cursor = jb;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        CoroutineContextHolder[] js = this.elements;
        IntCursor jb = this.cursor;
        Preconditions2.checkParam(obj2, 3);

        ((Object[]) js)[jb.element++] = obj2;
        return Unit.INSTANCE;
    }
}
