package app.core;

/** The default request interceptor: it leaves requests as they are. */
public final class Interceptors implements RequestInterceptor {
    public static final Interceptors INSTANCE = new Interceptors();

    private Interceptors() {
    }
}
