package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a class descriptor: its elements by name, each with its annotations and the block that
 * gives the element's descriptor when first needed.
 */
public final class SerializerModuleRegistry {
    public final Map<String, ClassSerializerBlock> elements = new LinkedHashMap<>();
    public final Map<String, List> annotations = new LinkedHashMap<>();

    public static void registerSerializer(String name, List elementAnnotations, SerializerModuleRegistry builder, ClassSerializerBlock block) {
        if (builder.elements.containsKey(name)) {
            throw new IllegalArgumentException("Element with name '" + name + "' is already registered");
        }
        builder.elements.put(name, block);
        builder.annotations.put(name, elementAnnotations);
    }
}
