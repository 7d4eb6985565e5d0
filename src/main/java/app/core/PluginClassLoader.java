package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The class loader that reports class loads to its callbacks. One instance a process.
 */
public class PluginClassLoader extends ClassLoader {
    public static PluginClassLoader instance;
    /** Replaced as a whole (copy-on-write) when a callback is added. */
    public final AtomicReference<ArrayList> callbacks = new AtomicReference<>(new ArrayList());

    public PluginClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** Turns the native class-load hook on or off. */
    public native void registerNative(boolean enabled);
}
