/*
 * Choices between returning a value, keeping it in memory and serializing it.
 */
package app.core;

public enum SerializationPolicy {
    ReturnedValueAndSerialization,
    InMemoryAndSerialization,
    SerializationOnly,
    ReturnedValueAndNoSerialization;
}
