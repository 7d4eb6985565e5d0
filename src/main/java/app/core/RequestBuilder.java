package app.core;

/** Builds a Request, from scratch or from a copy of another. */
public final class RequestBuilder {
    public HttpUrl url;
    public String method = "GET";
    public FormBody body;
    public final Headers headers;

    public RequestBuilder() {
        this.headers = new Headers();
    }

    public RequestBuilder(Request request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        this.headers = new Headers(request.headers);
    }

    public RequestBuilder url(HttpUrl url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setUrl(HttpUrl url) {
        return url(url);
    }

    public RequestBuilder setUrl(String url) {
        return url(HttpUrl.get(url));
    }

    public RequestBuilder method(String method, FormBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public Request build() {
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        return new Request(method, url, new Headers(headers), body);
    }
}
