package app.core;

import java.util.List;

/**
 * One step of a call: request is what reaches the interceptor at index; proceed hands a request
 * to the next interceptor, and after the last one to the client, which sends it.
 */
public final class InterceptorChain {
    public final HttpClient client;
    public final List<Interceptor> interceptors;
    public final int index;
    public final Request request;

    public InterceptorChain(HttpClient client, List<Interceptor> interceptors, int index, Request request) {
        this.client = client;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    public Response proceed(Request request) {
        if (index < interceptors.size()) {
            return interceptors.get(index).intercept(new InterceptorChain(client, interceptors, index + 1, request));
        }
        return client.send(request);
    }
}
