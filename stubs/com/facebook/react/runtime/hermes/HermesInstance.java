// Stand-in for React Native's HermesInstance: the factory of the JavaScript runtime. No
// JavaScript engine is loaded here.
package com.facebook.react.runtime.hermes;

public final class HermesInstance {
    public HermesInstance() {}
}
