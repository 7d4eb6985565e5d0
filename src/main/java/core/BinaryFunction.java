package core;

/** Function2 under another name. */
public interface BinaryFunction extends app.core.Function2 {}
