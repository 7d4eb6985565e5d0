package app.core;

import java.net.URI;

/** An http or https URL, split into the parts that requests are routed and rewritten by. */
public final class HttpUrl {
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    public HttpUrl(String scheme, String host, int port, String path, String query) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
    }

    public static HttpUrl get(String url) {
        URI uri = URI.create(url);
        return new HttpUrl(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getRawPath(), uri.getRawQuery());
    }

    public HttpUrlBuilder newBuilder() {
        return new HttpUrlBuilder(this);
    }

    /** Host and path, without the query, which may carry tokens. */
    public String toSummary() {
        return host + path;
    }

    @Override
    public String toString() {
        return scheme + "://" + host + (port != -1 ? ":" + port : "") + path + (query != null ? "?" + query : "");
    }
}
