/*
 * Puts the typed Bundle.getParcelable(key, class) call behind one static helper.
 */
package app.core;

import android.os.Bundle;

public abstract class BundleApi33 {
   public static Object getParcelableTyped(Bundle bundleVar, Class klass, String key) {
      return bundleVar.getParcelable(key, klass);
   }
}
