/*
 * Wraps each request in an Android trace section while tracing is enabled, naming the section from
 * the URL summary and the optional fb_api_req_friendly_name header. The section is ended in a
 * finally block, so it closes even when the chain throws.
 */
package app.core;

import android.os.Trace;

public final class TraceInterceptor implements Interceptor {
    public TraceInterceptor() {}

    public TraceInterceptor(int i) {}

    @Override
    public final Response intercept(InterceptorChain chain) {
        Checks.checkParam(chain, 0);

        Request request = chain.request;
        String requestFriendlyName = request.headers.get("fb_api_req_friendly_name");

        // Stays null when tracing is off, which tells the finally block that no section was begun.
        String sectionName;
        if (Trace.isEnabled()) {
            HttpUrl url = request.url;
            String summary = url.toSummary();

            String nameSuffix = "";
            if (requestFriendlyName != null) {
                String suffix = StringUtils.closeWith(HandlerFactory.concatStrings(" (", requestFriendlyName), ')');
                if (suffix != null) {
                    nameSuffix = suffix;
                }
            }

            // Yields, for example, "Request <summary> (friendlyName)", or "Request <summary> "
            // when there is no friendly name.
            sectionName = BooleanUtil.prefix(nameSuffix, HandlerFactory.concatStrings("Request ", summary).append(' '));
            
            // Trace section names are limited in length.
            Trace.beginSection(Checks.substring(0, Math.min(sectionName.length(), 100), sectionName));
        } else {
            sectionName = null;
        }

        Response response;
        try {
            response = chain.proceed(request);
        } finally {
            if (sectionName != null) {
                Trace.endSection();
            }
        }

        return response;
    }
}
