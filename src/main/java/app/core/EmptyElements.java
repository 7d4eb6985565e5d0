package app.core;

/** The shared empty element array. */
public final class EmptyElements {
    public static final ElementDescriptor[] INSTANCE = new ElementDescriptor[0];

    private EmptyElements() {}
}
