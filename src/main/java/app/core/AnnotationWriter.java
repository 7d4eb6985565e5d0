package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a marker point's typed data into its data map: each annotation type goes to its own
 * nested section of currentMap, made on first use and kept in buffer until the point is done.
 */
public final class AnnotationWriter {
    public final AnalyticsLogger logger;
    public Object currentMap;
    public final Map<String, Object> buffer = new HashMap<>();

    public AnnotationWriter(AnalyticsLogger logger) {
        this.logger = logger;
    }

    /** The section of the current data map that holds annotations of the given type code. */
    public static Object getTargetMap(AnnotationWriter writer, int annotationType) {
        String section;
        switch (annotationType) {
            case 2:
            case 3:
                section = "annotations_int";
                break;
            case 4:
                section = "annotations_string_array";
                break;
            case 5:
            case 10:
                section = "annotations_int_array";
                break;
            case 6:
                section = "annotations_double";
                break;
            case 7:
                section = "annotations_double_array";
                break;
            case 8:
                section = "annotations_bool";
                break;
            case 9:
                section = "annotations_bool_array";
                break;
            default:
                section = "annotations";
                break;
        }
        Object map = writer.buffer.get(section);
        if (map == null) {
            map = writer.logger.putNestedMap(writer.currentMap, section);
            writer.buffer.put(section, map);
        }
        return map;
    }
}
