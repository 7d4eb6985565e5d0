package app.core;

/** One element of a composite descriptor. */
public interface ElementDescriptor {
}
