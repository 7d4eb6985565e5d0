/*
 * Native React package with no Java-side state. Its hybrid data comes from initHybrid, which
 * depends on the commoncxxreactpackage library that the static initializer loads before any
 * instance is made.
 */
package com.lorletix.react.cxxreactpackage;

import app.core.CommonCxxCompanion;
import app.core.NativeLoader;

import com.facebook.jni.HybridData;
import com.facebook.react.runtime.cxxreactpackage.CxxReactPackage;

public final class CommonCxxReactPackage extends CxxReactPackage {
    public static final CommonCxxCompanion Companion = new CommonCxxCompanion(0);

    public static final native HybridData initHybrid();

    public CommonCxxReactPackage() {
        super(initHybrid());
    }

    static {
        NativeLoader.loadLibrary("commoncxxreactpackage");
    }
}
