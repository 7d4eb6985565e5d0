/*
 * Immutable value holding four fade distances, one per edge, used as the fade lengths of
 * EdgeFadeView. Two instances are equal when all four floats compare equal under Float.compare,
 * and the hash mixes the bit patterns of all four.
 */
package app.core;

public final class EdgeFadeLength extends ValueBase {
   public final float top;
   public final float bottom;
   public final float left;
   public final float right;

   public EdgeFadeLength(float top, float bottom, float left, float right) {
      super(0);
      this.top = top;
      this.bottom = bottom;
      this.left = left;
      this.right = right;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (other instanceof EdgeFadeLength) {
            EdgeFadeLength length = (EdgeFadeLength)other;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
            if (Float.compare(this.top, length.top) == 0 && Float.compare(this.bottom, length.bottom) == 0 && Float.compare(this.left, length.left) == 0 && Float.compare(this.right, length.right) == 0) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The bits of top times 31 seed the chain, hashFloat folds in bottom and then left, and the
      // raw bits of right are added last.
      return AtomicFactory.hashFloat(AtomicFactory.hashFloat(Float.floatToIntBits(this.top) * 31, this.bottom), this.left) + Float.floatToIntBits(this.right);
   }

   @Override
   public final String toString() {
      return StringBuilders.build(CompatUtils.newStringBuilder().append("EdgeFadeLength(top=").append(this.top).append(", bottom=").append(this.bottom).append(", left=").append(this.left).append(", right=").append(this.right));
   }
}
