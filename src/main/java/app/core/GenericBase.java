/*
 * Empty abstract generic base type with one type parameter and no members.
 */
package app.core;

public abstract class GenericBase<T> {
}
