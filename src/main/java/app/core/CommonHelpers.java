package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommonHelpers {
    private CommonHelpers() {}

    /** Appends first, second and third to builder. */
    public static void appendParts(String first, String second, String third, StringBuilder builder) {
        builder.append(first).append(second).append(third);
    }

    public static Context contextOf(Context context) {
        return context;
    }

    /** The named string of object; a missing name throws JSONException. */
    public static String getString(String name, JSONObject object) throws JSONException {
        return object.getString(name);
    }

    public static String stringify(JSONArray array) {
        return array.toString();
    }
}
