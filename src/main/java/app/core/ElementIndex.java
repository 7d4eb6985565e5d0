package app.core;

import java.util.HashMap;
import java.util.Map;

/** Maps each element of a descriptor to its position, built once. */
public final class ElementIndex {
    public final Object owner;
    public final Map<ElementDescriptor, Integer> positions = new HashMap<>();

    private ElementIndex(Object owner) {
        this.owner = owner;
    }

    public static ElementIndex build(Object owner, ElementDescriptor[] elements) {
        ElementIndex index = new ElementIndex(owner);
        for (int i = 0; i < elements.length; i++) {
            index.positions.put(elements[i], i);
        }
        return index;
    }
}
