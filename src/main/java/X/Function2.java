package X;

/** Function2 under another name. */
public interface Function2 extends app.core.Function2 {}
