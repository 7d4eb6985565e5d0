/*
 * Adds no members; its parent SequenceBaseRoot is the top of the chain.
 */
package app.core;

public abstract class SequenceBaseTwo extends SequenceBaseRoot{
}
