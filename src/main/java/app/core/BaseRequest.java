package app.core;

/**
 * A request made for one source.
 */
public abstract class BaseRequest {
    public final RequestContext source;

    public BaseRequest(RequestContext source) {
        this.source = source;
    }
}
