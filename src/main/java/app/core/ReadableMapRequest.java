/*
 * Request that passes a RequestContext to BaseRequest and keeps a ReadableMap of options alongside
 * it.
 */
package app.core;

import com.facebook.react.bridge.ReadableMap;

public final class ReadableMapRequest extends BaseRequest {
    public final ReadableMap options;

    public ReadableMapRequest(RequestContext source, ReadableMap options) {
        super(source);
        this.options = options;
    }
}
