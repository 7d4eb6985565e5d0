package app.core;

import org.json.JSONObject;

/** Credentials injected for end-to-end runs, under "auth_data"; none by default. */
public final class AuthDataConfig {
    public static JSONObject authData = new JSONObject();

    public static boolean isEnabled() {
        return authData.has("auth_data");
    }
}
