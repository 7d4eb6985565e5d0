/*
 * Callback that receives a resolved value with its parameter name and config id.
 */
package app.core;

public interface ConfigListener {
    void onValue(Object value, String paramName, String configId);
    String getKey();
}
