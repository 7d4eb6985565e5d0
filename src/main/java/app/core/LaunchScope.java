package app.core;

/** Coroutine scope under another name; every Continuation is one. */
public interface LaunchScope extends Scope {}
