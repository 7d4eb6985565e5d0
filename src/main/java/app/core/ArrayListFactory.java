package app.core;

import java.util.LinkedList;

import org.json.JSONObject;

/** Collection and JSON factories in the form of Kotlin's. */
public final class ArrayListFactory {
    public static <T> LinkedList<T> newLinkedList() {
        return new LinkedList<>();
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }
}
