package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthDataFields {
    /** The string field, or null when the object has no such field. */
    public static String readField(String name, JSONObject object) throws JSONException {
        return object.has(name) ? object.getString(name) : null;
    }
}
