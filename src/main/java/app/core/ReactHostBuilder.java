/*
 * Mutable holder for React host configuration: the context, the app packages and a list of
 * functions that map a context to C++ packages. Only the no-argument constructor creates the
 * cxxPackages list; the int constructor leaves it null.
 */
package app.core;

import com.facebook.react.runtime.cxxreactpackage.CxxReactPackage;

import java.util.List;

public final class ReactHostBuilder {

    public ReactAppContext context;

    public List<? extends AppReactPackage> packages;

    public List<UnaryFunction<ReactAppContext, List<CxxReactPackage>>> cxxPackages;

    public ReactHostBuilder() {
        this.cxxPackages = CompatUtils.newArrayList();
    }

    public ReactHostBuilder(int i) {}
}
