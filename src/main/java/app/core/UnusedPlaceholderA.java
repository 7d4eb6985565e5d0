/*
 * Empty class whose two constructors do nothing; the int argument is ignored.
 */
package app.core;

public final class UnusedPlaceholderA {
   public UnusedPlaceholderA() {
   }

   public UnusedPlaceholderA(int i) {
   }
}
