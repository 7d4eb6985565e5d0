/*
 * Looks up the current user id and access token. It prefers JSON auth data from AuthDataConfig
 * when that is enabled and otherwise falls back to the private LoginPreferences file. Both lookups
 * parse the same auth_data object in the same way and differ only in the value they return. A
 * parse failure is logged and also leads to the preferences fallback. CurrentViewerModule clears
 * the same preference keys on logout.
 */
package app.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthData {
    public static String getAccessToken(Context context) {
        String accessToken = null;
        Long appId = null;
        String horizonToken = null;
        boolean hasAuthData;
        if (AuthDataConfig.isEnabled()) {
            JSONObject jSONObject = AuthDataConfig.authData.optJSONObject("auth_data");
            if (jSONObject != null) {
                try {
                    Logger.debug("EndToEnd-Test", "Using auth data");
                    // user_id and access_token are required: getString throws JSONException if
                    // either is missing, which lands in the catch and sends the lookup to the
                    // preferences.
                    jSONObject.getString("user_id");
                    accessToken = jSONObject.getString("access_token");
                    storeAuthData(jSONObject);
                    AuthDataFields.readField("horizon_id", jSONObject);
                    horizonToken = AuthDataFields.readField("horizon_token", jSONObject);
                    AuthDataFields.readField("frl_account_id", jSONObject);
                    AuthDataFields.readField("frl_access_token", jSONObject);
                    String appIdString = AuthDataFields.readField("app_id", jSONObject);
                    if (appIdString != null) {
                        // A non-numeric app_id throws NumberFormatException, which this catch does
                        // not handle, so it reaches the caller.
                        appId = Long.parseLong(appIdString, 10);
                    }
                    AuthDataFields.readField("traffic_telemetry_claim", jSONObject);
                    hasAuthData = true;
                } catch (JSONException e) {
                    Logger.error("EndToEnd-Test", "Failed to parse auth data", e);
                    hasAuthData = false;
                }
            } else {
                hasAuthData = false;
            }
        } else {
            hasAuthData = false;
        }
        if (hasAuthData) {
            boolean z = true;
            // The horizon token wins only when it is present and app_id parses to the one
            // hard-coded id; for example, app_id "1" or a missing horizon_token returns
            // access_token.
            if (horizonToken == null || appId == null || !appId.equals(Long.valueOf(624536201004543L))) {
                z = false;
            }
            return !z ? accessToken : horizonToken;
        }
        // Mode 0 is private; a missing key yields null, which logOut treats as no logged-in user.
        return context.getSharedPreferences("LoginPreferences", 0).getString("AccessToken", null);
    }

    public static String getUserId(Context context) {
        Long appId = null;
        String horizonId = null;
        String userId = null;
        boolean hasAuthData;
        if (AuthDataConfig.isEnabled()) {
            JSONObject jSONObject = AuthDataConfig.authData.optJSONObject("auth_data");
            if (jSONObject != null) {
                try {
                    Logger.debug("EndToEnd-Test", "Using auth data");
                    userId = jSONObject.getString("user_id");
                    jSONObject.getString("access_token");
                    storeAuthData(jSONObject);
                    horizonId = AuthDataFields.readField("horizon_id", jSONObject);
                    AuthDataFields.readField("horizon_token", jSONObject);
                    AuthDataFields.readField("frl_account_id", jSONObject);
                    AuthDataFields.readField("frl_access_token", jSONObject);
                    String appIdString = AuthDataFields.readField("app_id", jSONObject);
                    if (appIdString != null) {
                        appId = Long.parseLong(appIdString, 10);
                    }
                    AuthDataFields.readField("traffic_telemetry_claim", jSONObject);
                    hasAuthData = true;
                } catch (JSONException e) {
                    Logger.error("EndToEnd-Test", "Failed to parse auth data", e);
                    hasAuthData = false;
                }
            } else {
                hasAuthData = false;
            }
        } else {
            hasAuthData = false;
        }
        if (hasAuthData) {
            boolean z = true;
            // Same choice as getAccessToken: horizon_id replaces user_id only when app_id matches.
            if (horizonId == null || appId == null || !appId.equals(Long.valueOf(624536201004543L))) {
                z = false;
            }
            return z ? horizonId : userId;
        }
        // Reads the UserId key that clearLoginPreferences removes.
        return context.getSharedPreferences("LoginPreferences", 0).getString("UserId", null);
    }

    /**
     * Reads further optional fields through readField; any JSONException raised here propagates
     * into the callers' catch.
     */
    public static void storeAuthData(JSONObject jSONObject) throws JSONException {
        AuthDataFields.readField("user_data", jSONObject);
        AuthDataFields.readField("admin_id", jSONObject);
        AuthDataFields.readField("admin_token", jSONObject);
        AuthDataFields.readField("session_cookies_string", jSONObject);
        AuthDataFields.readField("session_secret", jSONObject);
        AuthDataFields.readField("session_key", jSONObject);
        AuthDataFields.readField("username", jSONObject);
        AuthDataFields.readField("analytics_claim", jSONObject);
    }
}
