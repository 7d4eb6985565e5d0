// Stand-in for React Native's NoSuchKeyException: a typed read of a key that the map lacks.
package com.facebook.react.bridge;

public class NoSuchKeyException extends RuntimeException {
    public NoSuchKeyException(String name) {
        super(name);
    }
}
