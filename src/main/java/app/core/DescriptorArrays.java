package app.core;

import java.util.List;

/** The element descriptors of a composite descriptor, as an array; a null list gives none. */
public final class DescriptorArrays {
    public final ElementDescriptor[] elements;

    private DescriptorArrays(ElementDescriptor[] elements) {
        this.elements = elements;
    }

    public static DescriptorArrays fromList(List list) {
        if (list == null || list.isEmpty()) {
            return new DescriptorArrays(EmptyElements.INSTANCE);
        }
        return new DescriptorArrays((ElementDescriptor[]) list.toArray(new ElementDescriptor[0]));
    }
}
