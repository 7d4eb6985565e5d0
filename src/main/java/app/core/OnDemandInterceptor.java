/*
 * Sends requests for matching hosts to an on-demand environment when a debug token is set. The
 * host is swapped for its at-od form from a fixed list, and the token is sent in the
 * X-FB-Atod-Token header. Requests to other hosts, or made when OnDemandTokenUtil reports no
 * token, proceed unchanged. A 401 reply is logged as an expired token but is still returned.
 */
package app.core;

import java.util.NoSuchElementException;

public final class OnDemandInterceptor implements Interceptor {
    public OnDemandInterceptor() {}

    public OnDemandInterceptor(int i) {}

    @Override
    public Response intercept(InterceptorChain chain) {
        Request request;
        Checks.checkParam(chain, 0);
        
        Request originalRequest = chain.request;
        HttpUrl url = originalRequest.url;
        String host = url.host;
        Checks.checkNotNull(host);
        
        Response response;
        if (!HostUtil.isFacebookOrMetaHost(host)) {
            response = chain.proceed(originalRequest);
        } else {
            try {
                // A NullPointerException or NoSuchElementException from the token check is turned
                // into an IOException with the same message and thrown undeclared.
                if (!OnDemandTokenUtil.hasOnDemandToken()) {
                    return chain.proceed(originalRequest);
                }
            } catch (NullPointerException e) {
                throw rethrow(CollectionFactory.newIOException(e.getMessage()));
            } catch (NoSuchElementException e) {
                throw rethrow(CollectionFactory.newIOException(e.getMessage()));
            }
            RequestBuilder requestBuilder = new RequestBuilder(originalRequest);
            HttpUrlBuilder urlBuilder = url.newBuilder();
            
            String updatedHost;
            // Matching hosts that are not listed keep their host but still get the token header.
            // For example, graph.lorletix.com becomes graph.at-od.lorletix.com.
            if ("graph.facebook.com".equals(host)) {
                updatedHost = "graph.at-od.facebook.com";
            } else if ("graph.lorletix.com".equals(host)) {
                updatedHost = "graph.at-od.lorletix.com";
            } else if ("meta.graph.meta.com".equals(host)) {
                updatedHost = "meta.at-od.graph.meta.com";
            } else if ("graph.work.meta.com".equals(host)) {
                updatedHost = "graph.at-od.work.meta.com";
            } else if ("graph.facebook-hardware.com".equals(host)) {
                updatedHost = "graph.at-od.facebook-hardware.com";
            } else if ("graph.workplace.com".equals(host)) {
                updatedHost = "graph.at-od.workplace.com";
            } else if ("www.lorletix.com".equals(host)) {
                updatedHost = "www.at-od.lorletix.com";
            } else if ("realitylabs-graph.lorletix.com".equals(host)) {
                updatedHost = "realitylabs-graph.at-od.lorletix.com";
            } else if ("graph.instagram.com".equals(host)) {
                updatedHost = "graph.at-od.instagram.com";
            } else if ("i.instagram.com".equals(host)) {
                updatedHost = "i.at-od.instagram.com";
            } else {
                updatedHost = host;
            }
            
            urlBuilder.setHost(updatedHost);
            // The setting is read again here instead of being reused from the check. An empty
            // value would go out as an empty header.
            String token = DebugConfig2.get("diagnostics.debug.ondemand_token");
            requestBuilder.addHeader("X-FB-Atod-Token", !token.isEmpty() ? token : "");
            requestBuilder.setUrl(urlBuilder.build());
            request = requestBuilder.build();
            
            response = chain.proceed(request);
            // Only 401 is singled out, and even then the response is returned like any other
            // status.
            if (response.code == 401) {
                Logger.warn(
                    "DebugOnDemandInterceptor", 
                    "The OnDemand auth token has expired. Please re-run `maui debug ondemand --start` again, or run `maui debug ondemand --stop` to disable routing requests to your ondemand"
                );
                return response;
            }
        }
        
        return response;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
