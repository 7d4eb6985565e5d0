package app.core;

import java.util.ArrayList;
import java.util.List;

/** Makes the calls of an HttpClient. */
public final class CallFactory {
    public static Call newCall(HttpClient client, Request request, boolean forWebSocket) {
        return new Call(client, request);
    }

    /** One request on one client; execute runs it through the interceptors and sends it. */
    public static final class Call {
        public final HttpClient client;
        public final Request request;

        public Call(HttpClient client, Request request) {
            this.client = client;
            this.request = request;
        }

        public Response execute() {
            List<Interceptor> interceptors = new ArrayList<>(client.interceptors);
            return new InterceptorChain(client, interceptors, 0, request).proceed(request);
        }
    }
}
