/*
 * Single-method lookup that returns an untyped value for a feature name and a property name.
 */
package app.core;

public interface ConfigLookup {
    Object lookup(String featureName, String propertyName);
}
