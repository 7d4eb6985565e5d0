/*
 * Wraps native surface helpers: the companion loads the native library before the first native
 * call, a lazily created shared instance is exposed, and the public methods pass a Surface to the
 * JNI functions.
 */
package com.lorletix.spatializer.client.common

import android.util.Size
import android.view.Surface
import X.NativeLibs as NativeLibraryLoader

class SpatializerClientNativeUtils {
    companion object {
        init {
            NativeLibraryLoader.loadLibrary("spatializerclient")
        }

        val instance by lazy { SpatializerClientNativeUtils() }
    }

    private external fun nativeGetSurfaceSize(surface: Any?): Any?

    private external fun nativeSetSurfaceBufferSize(
        surface: Any?,
        width: Int,
        height: Int,
        format: Int
    ): Boolean

    /**
     * The native result is untyped, so anything other than a Size comes back as null.
     */
    fun getSurfaceSize(surface: Surface): Size? = nativeGetSurfaceSize(surface) as? Size

    /**
     * If the caller gives no format, -1 is passed unchanged to the native side.
     */
    fun setSurfaceBufferSize(
        surface: Surface,
        width: Int,
        height: Int,
        format: Int = -1
    ): Boolean {
        return nativeSetSurfaceBufferSize(surface, width, height, format)
    }
}
