package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The simple properties of an XMP packet, by namespace URI and qualified name ("GPano:...").
 */
public final class XmpMeta {
    public final Map<String, String> properties = new HashMap<>();

    public final String getProperty(String namespace, String name) {
        return properties.get(namespace + "|" + name.substring(name.indexOf(':') + 1));
    }
}
