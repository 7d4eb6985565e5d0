package app.core;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Changes the host of a URL or adds query parameters to it. */
public final class HttpUrlBuilder {
    private final HttpUrl url;
    private String host;
    private String query;

    public HttpUrlBuilder(HttpUrl url) {
        this.url = url;
        this.host = url.host;
        this.query = url.query;
    }

    public HttpUrlBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public HttpUrlBuilder addQueryParam(String name, String value) {
        String pair = URLEncoder.encode(name, StandardCharsets.UTF_8) + "="
                + URLEncoder.encode(value, StandardCharsets.UTF_8);
        query = query == null || query.isEmpty() ? pair : query + "&" + pair;
        return this;
    }

    public HttpUrl build() {
        return new HttpUrl(url.scheme, host, url.port, url.path, query);
    }
}
