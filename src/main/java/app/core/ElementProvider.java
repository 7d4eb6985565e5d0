package app.core;

/** Hands a composite descriptor its elements and parameters; either may be null. */
public interface ElementProvider {
    Object getElements();

    ParameterElement[] getParameters();
}
