package app.core;

/** Describes a native module of type T that a ModuleSpecProvider gives. */
public final class ModuleSpec<T> {
}
