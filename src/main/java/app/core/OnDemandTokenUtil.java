/*
 * Reports whether the diagnostics.debug.ondemand_token setting holds a non-empty value, by passing
 * its length to HandlerFactory.isNonZero.
 */
package app.core;

public abstract class OnDemandTokenUtil {
    public static final boolean hasOnDemandToken() {
        String debugToken = "diagnostics.debug.ondemand_token";
        String debugProperty = DebugConfig2.get(debugToken);
        CharSequence token = !debugProperty.isEmpty() ? debugProperty : "";
        boolean isNonZero = HandlerFactory.isNonZero(token.length());
        return isNonZero;
    }
}
