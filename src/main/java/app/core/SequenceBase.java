/*
 * Empty link in the chain SequenceUtils uses to reach SequenceBaseRoot.
 */
package app.core;

public abstract class SequenceBase extends SequenceBaseOne{
}
