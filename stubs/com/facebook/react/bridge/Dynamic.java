// Stand-in for React Native's Dynamic: a bridge value whose type is read at run time.
package com.facebook.react.bridge;

public interface Dynamic {
    boolean isNull();

    ReadableType getType();

    boolean asBoolean();

    double asDouble();

    int asInt();

    String asString();

    ReadableMap asMap();

    ReadableArray asArray();
}
