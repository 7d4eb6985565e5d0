package app.core;

/** A suspend block taking its receiver and its completion. */
public interface CoroutineBlock extends Function2 {}
