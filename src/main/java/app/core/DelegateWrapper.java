/*
 * Wraps a single Delegate, exposed as a public final field, in a DelegateBase subclass.
 */
package app.core;

public final class DelegateWrapper extends DelegateBase {
   public final Delegate delegate;

   public DelegateWrapper(Delegate delegate) {
      this.delegate = delegate;
   }
}
