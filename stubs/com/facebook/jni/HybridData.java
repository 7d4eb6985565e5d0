// Stand-in for fbjni's HybridData (the handle that ties a Java object to its C++ half). No C++
// half exists here.
package com.facebook.jni;

public class HybridData {}
