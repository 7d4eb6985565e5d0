package app.core;

/**
 * The tracing class loader for apps whose classes come from a DelegateLastClassLoader.
 */
public final class DelegateLastPluginClassLoader extends PluginClassLoader {
    public DelegateLastPluginClassLoader(ClassLoader parent) {
        super(parent);
    }
}
