package app.core;

/** Where an enforcement list comes from. */
public interface EnforcementSource {
}
