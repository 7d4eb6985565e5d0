package app.core;

import android.content.Context;

public final class AuthorizationInterceptor implements Interceptor {
    public final Context appContext;

    public AuthorizationInterceptor(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final Response intercept(InterceptorChain chain) {
        Checks.checkParam(chain, 0);
        
        Request request = chain.request;
        Checks.checkNotNull(request);
        
        String host = request.url.host;
        Checks.checkNotNull(host);
        Checks.checkParam(host, 0);
        
        // This is a suffix match, so any host ending in graph.lorletix.com qualifies, not only that
        // exact host.
        boolean isGraphHost = host.endsWith("graph.lorletix.com");
        String header = request.headers.get("Authorization");
        boolean present = HandlerFactory.isPresent(header);
        // The stored token is added only when the host matches and HandlerFactory.isPresent does not
        // hold for the current Authorization header.
        if (isGraphHost && !present) {
            AccessTokenStore store = AccessTokenStore.INSTANCE;
            String token = store.readAccessToken(appContext);
            // With no stored token the request fails with an IOException instead of being sent.
            if (token == null) {
                String msg = "No access token available, user is not logged in";
                throw rethrow(CollectionFactory.newIOException(msg));
            }
            
            RequestBuilder builder = new RequestBuilder(request);
            String headerValue = HandlerFactory.concatStrings("OAuth ", token).toString();
            builder.addHeader("Authorization", headerValue);
            request = builder.build();
        }
        
        return chain.proceed(request);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
