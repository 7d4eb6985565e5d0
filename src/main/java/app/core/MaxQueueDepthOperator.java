/*
 * Keeps a running maximum when passed to updateAndGet: a current value of 3 with threshold 5
 * becomes 5, and a current value of 7 stays 7.
 */
package app.core;

import java.util.function.IntUnaryOperator;

public final class MaxQueueDepthOperator implements IntUnaryOperator {
   public final int threshold;

   public MaxQueueDepthOperator(int threshold) {
      this.threshold = threshold;
   }

   @Override
   public final int applyAsInt(int value) {
      return Math.max(value, this.threshold);
   }
}
