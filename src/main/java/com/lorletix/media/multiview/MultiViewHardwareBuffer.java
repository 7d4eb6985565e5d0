/*
 * Loads the multiviewsbs native library at most once and declares a native method that maps one
 * HardwareBuffer to another.
 */
package com.lorletix.media.multiview;

import X.CompatUtils;
import X.NativeLibs;

import android.hardware.HardwareBuffer;

public final class MultiViewHardwareBuffer {
   public static final Object lock = CompatUtils.newObject();
   public static volatile boolean loaded = false;

   /**
    * The volatile flag skips the lock after loading, and the second check under the lock stops
    * racing threads from loading the library twice.
    */
   public static final void ensureLoaded() {
      if(!loaded) {
         synchronized(lock) {
            if(!loaded) {
               NativeLibs.loadLibrary("multiviewsbs");
               loaded = true;
            }
         }
      }
   }

   public static final native HardwareBuffer nativeExtractAuxIfMultiView(HardwareBuffer buffer);
}
