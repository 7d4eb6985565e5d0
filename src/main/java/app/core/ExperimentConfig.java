package app.core;

/**
 * The experiments a performance logger runs under; none are read yet.
 */
public final class ExperimentConfig {
}
