package app.core;

/** Reads one typed value from the config for a NeedleCheckCase. */
public interface ConfigAccessor<T> {
}
