// Stand-in for React Native's CxxReactPackage: a package of C++ native modules, tied to its
// native half through hybrid data. No native library is loaded here.
package com.facebook.react.runtime.cxxreactpackage;

import com.facebook.jni.HybridData;

public abstract class CxxReactPackage {
    protected HybridData mHybridData;

    protected CxxReactPackage(HybridData hybridData) {
        this.mHybridData = hybridData;
    }
}
