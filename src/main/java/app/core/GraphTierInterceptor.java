/*
 * Moves requests to a debug tier when the debug.oculus.graphtier property is non-empty and the
 * host is a key of GRAPH_HOST_TEMPLATES, building the new host from that key's template. Every
 * other request proceeds as is. On both paths, a NoSuchElementException from the chain becomes an
 * IOException naming the host and is thrown undeclared. On the unchanged path, an
 * IllegalStateException is logged with the URL and rethrown.
 */
package app.core;

import android.util.Log;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.NoSuchElementException;

public final class GraphTierInterceptor implements Interceptor {
    /**
     * Maps each exact host to a format string with one %s slot for the tier; filled once in the
     * static block.
     */
    public static final Map<String, String> GRAPH_HOST_TEMPLATES;

    public GraphTierInterceptor() {}

    public GraphTierInterceptor(int i) {}

    @Override
    public Response intercept(InterceptorChain chain) {
        Checks.checkParam(chain, 0);
        
        Request request = chain.request;
        String graphTier = SystemPropertyUtils.getProperty("debug.oculus.graphtier");
        
        // An empty property counts the same as an unset one, so the request is not rerouted.
        if (graphTier != null && graphTier.length() != 0) {
            Map<String, String> templates = GRAPH_HOST_TEMPLATES;
            HttpUrl url = request.url;
            String host = url.host;
            
            if (templates.containsKey(host)) {
                RequestBuilder builder = new RequestBuilder(request);
                String template = CollectionFactory.stringFromMap(host, templates);
                
                // If the lookup returns null, the original URL is kept, although the request is
                // still rebuilt.
                if (template != null) {
                    // Fills %s with the tier. For example, tier "beta" turns graph.lorletix.com into
                    // graph.beta.lorletix.com.
                    String formatted = StringFormatUtil.formatStrLocaleSafe(template, graphTier);
                    HttpUrlBuilder urlBuilder = url.newBuilder();
                    urlBuilder.setHost(formatted);
                    url = urlBuilder.build();
                }
                
                builder.url = url;
                
                try {
                    Response response = chain.proceed(builder.build());
                    Checks.checkNotNull(response);
                    return response;
                } catch (NoSuchElementException e) {
                    // The message names the original host, not the tier host.
                    String errorMsg = "No routes available for " + host;
                    throw rethrow(new IOException(errorMsg, e));
                }
            }
        }

        try {
            Response response = chain.proceed(request);
            Checks.checkNotNull(response);
            return response;
        } catch (IllegalStateException e) {
            // Builds the message "url: " followed by the full URL and a trailing space.
            String message = String.format("url: %s ", Arrays.copyOf(new Object[]{request.url.toString()}, 1));
            Log.e("DebugTierInterceptor", message, e);
            throw e;
        } catch (NoSuchElementException e) {
            String errorMsg = "No routes available for " + request.url.host;
            throw rethrow(new IOException(errorMsg, e));
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Map<String, String> graphHostTemplates = MapFactory.mapOfEntries(
            Pair2.of("graph.lorletix.com", "graph.%s.lorletix.com"),
            Pair2.of("graph.facebook.com", "graph.%s.facebook.com"),
            Pair2.of("graph.facebook-hardware.com", "graph.%s.facebook-hardware.com"),
            Pair2.of("meta.graph.meta.com", "meta.%s.graph.meta.com"),
            Pair2.of("realitylabs-graph.lorletix.com", "realitylabs-graph.%s.lorletix.com")
        );
        GRAPH_HOST_TEMPLATES = graphHostTemplates;
    }
}
