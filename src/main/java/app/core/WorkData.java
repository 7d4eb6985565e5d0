package app.core;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The key-value input or output of a unit of work.
 */
public final class WorkData {
    public static final WorkData EMPTY = new WorkData(Collections.emptyMap());

    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        this.values = values;
    }

    /** The values, under the name Kotlin workers read them by. */
    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    /** Reads a stored blob: the entry count, then each key and its value. */
    public static WorkData fromBlob(byte[] blob) {
        if (blob == null || blob.length == 0) {
            return EMPTY;
        }
        Map<String, Object> values = new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
            for (int n = in.readInt(); n > 0; n--) {
                values.put(in.readUTF(), in.readObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable work data", e);
        }
        return new WorkData(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkData data && values.equals(data.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
