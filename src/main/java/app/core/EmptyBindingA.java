/*
 * Empty final subclass of GenericBase, declaring no members of its own.
 */
package app.core;

public final class EmptyBindingA extends GenericBase {
}
