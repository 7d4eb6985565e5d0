// Stand-in for React Native's Promise: how a native method answers a JavaScript call later.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);

    /** userInfo travels with the error to JavaScript; this stand-in passes on the error. */
    default void reject(Throwable throwable, WritableMap userInfo) {
        reject(throwable);
    }
}
