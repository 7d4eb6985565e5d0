/*
 * Adds the X-FB-GRAPH-API-RECORD-TOKEN header to requests whose host passes
 * HostUtil.isFacebookOrMetaHost, but only when the debug.oculus.record-graphapi-token setting is
 * non-empty. Otherwise the request proceeds unchanged.
 */
package app.core;

public final class RecordTokenInterceptor implements Interceptor {
    public RecordTokenInterceptor() {}

    public RecordTokenInterceptor(int i) {}

    @Override
    public final Response intercept(InterceptorChain chain) {
        Checks.checkParam(chain, 0);
        Request request = chain.request;
        HttpUrl url = request.url;
        String host = url.host;
        
        Checks.checkNotNull(host);
        
        boolean isFacebookOrMetaHost = HostUtil.isFacebookOrMetaHost(host);
        if (isFacebookOrMetaHost) {
            String token = "";
            String debugToken = DebugConfig2.get("debug.oculus.record-graphapi-token");
            CharSequence tokenValue = !debugToken.isEmpty() ? debugToken : token;
            // An empty setting adds no header at all, not an empty one.
            if (tokenValue.length() > 0) {
                RequestBuilder builder = new RequestBuilder(request);
                String recordToken = "X-FB-GRAPH-API-RECORD-TOKEN";
                // The setting is read a second time for the header value; the check above used the
                // first read.
                String recordTokenValue = DebugConfig2.get("debug.oculus.record-graphapi-token");
                String finalTokenValue = !recordTokenValue.isEmpty() ? recordTokenValue : token;
                builder.addHeader(recordToken, finalTokenValue);
                request = builder.build();
            }
        }
        
        return chain.proceed(request);
    }
}
