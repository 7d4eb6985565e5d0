package app.core;

/** A job under another name. */
public interface JobHandle extends ImageLoadJob {}
