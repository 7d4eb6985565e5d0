/*
 * Function object bound by name and signature to getCxxReactPackages on ReactPackagesOwner.
 * Invoking it passes its argument to checkArg and then returns the shared EmptyItems list, so the
 * host gets no C++ packages from it.
 */
package app.core;

public final class CxxPackagesGetter extends FunctionReferenceBase implements UnaryFunction {

    public static final CxxPackagesGetter INSTANCE = new CxxPackagesGetter();

    public CxxPackagesGetter() {
        super(ReactPackagesOwner.class, "getCxxReactPackages", "getCxxReactPackages(Lcom/facebook/react/bridge/ReactContext;)Ljava/util/List;", 1, 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Preconditions2.checkArg(obj, 0);
        return EmptyItems.INSTANCE;
    }
}
