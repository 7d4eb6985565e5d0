/*
 * Builds lazy holders: type 0 gives a SynchronizedLazyImpl, 1 a SafeLazyImpl, and any other value
 * an UnsafeLazyImpl whose value starts as the UninitializedValue marker. The two helpers supply an
 * IntInitializer or an InitializerTask as the initializer.
 */
package app.core;

public abstract class LazyFactory {

    public static EventSource lazyWithInt(Integer type, int value) {
        return createLazy(type, new IntInitializer(value));
    }

    public static EventSource lazyWithArg(Integer type, Object arg, int kind) {
        return createLazy(type, new InitializerTask(arg, kind));
    }

    public static final EventSource createLazy(Integer type, kotlin.jvm.functions.Function0 init) {
        // type is unboxed here, so a null type throws NullPointerException.
        switch (type) {
            case 0:
                return new SynchronizedLazyImpl(init);
            case 1:
                return new SafeLazyImpl(init);
            default:
                UnsafeLazyImpl lazy = new UnsafeLazyImpl<>();
                lazy.initializer = init;
                lazy._value = UninitializedValue.INSTANCE;
                return lazy;
        }
    }

}
