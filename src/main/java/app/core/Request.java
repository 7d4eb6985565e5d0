package app.core;

/** An HTTP request: method, url, headers and an optional form body. */
public final class Request {
    public final String method;
    public final HttpUrl url;
    public final Headers headers;
    public final FormBody body;

    public Request(String method, HttpUrl url, Headers headers, FormBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }
}
