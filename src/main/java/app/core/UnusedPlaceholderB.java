/*
 * Empty class whose two constructors do nothing; the int argument is ignored.
 */
package app.core;

public final class UnusedPlaceholderB {
   public UnusedPlaceholderB() {
   }

   public UnusedPlaceholderB(int i) {
   }
}
