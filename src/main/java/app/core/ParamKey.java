package app.core;

/** The key of a typed config param. */
public final class ParamKey<T> {
}
