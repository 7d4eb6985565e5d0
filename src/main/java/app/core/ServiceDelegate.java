package app.core;

/** The network service of binding 25: its cache, handlers and token helper. */
public final class ServiceDelegate {
    public final RequestInterceptor requestInterceptor;
    public final CacheGroup cacheGroup;
    public final ResultHandler resultHandler;
    public final ErrorHandler errorHandler;
    public final TokenHelper tokenHelper;
    public final EmptyHolderC holderC;
    public final EmptyHolderD holderD;

    public ServiceDelegate(RequestInterceptor requestInterceptor, CacheGroup cacheGroup, ResultHandler resultHandler,
            ErrorHandler errorHandler, TokenHelper tokenHelper, EmptyHolderC holderC, EmptyHolderD holderD) {
        this.requestInterceptor = requestInterceptor;
        this.cacheGroup = cacheGroup;
        this.resultHandler = resultHandler;
        this.errorHandler = errorHandler;
        this.tokenHelper = tokenHelper;
        this.holderC = holderC;
        this.holderD = holderD;
    }
}
