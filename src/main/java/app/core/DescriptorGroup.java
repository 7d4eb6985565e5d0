package app.core;

/** A descriptor whose elements are known up front. */
public class DescriptorGroup {
    public ElementDescriptor[] elements = EmptyElements.INSTANCE;
}
