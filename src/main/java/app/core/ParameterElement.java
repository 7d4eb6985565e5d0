package app.core;

/** A parameter that turns into the descriptor of its element. */
public interface ParameterElement {
    ElementDescriptor toDescriptor();
}
