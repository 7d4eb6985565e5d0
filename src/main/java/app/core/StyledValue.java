/*
 * Holds one value in three forms, an Integer, a String and a double, together with the style id
 * and depth passed to GenericBase2.
 */
package app.core;

public final class StyledValue extends GenericBase2<StyledValue> {
   public final Integer intValue;
   public final String stringValue;
   public final double doubleValue;

   public StyledValue(Integer intValue, String stringValue, double doubleValue, int styleId, int depth) {
      super(styleId, depth);
      this.intValue = intValue;
      this.stringValue = stringValue;
      this.doubleValue = doubleValue;
   }
}
