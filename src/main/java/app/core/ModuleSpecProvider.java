package app.core;

/**
 * Supplies a module spec through getSpec.
 */
public interface ModuleSpecProvider {
    ModuleSpec<?> getSpec();
}
