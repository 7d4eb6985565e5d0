package app.core;

/** Sees each network request before it is sent. */
public interface RequestInterceptor {
}
