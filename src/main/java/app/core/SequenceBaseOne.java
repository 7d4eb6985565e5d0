/*
 * Adds no members; it only passes SequenceBaseTwo's inheritance on to SequenceBase.
 */
package app.core;

public abstract class SequenceBaseOne extends SequenceBaseTwo{
}
