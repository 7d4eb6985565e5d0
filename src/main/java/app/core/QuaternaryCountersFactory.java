/*
 * Supplies a new, empty IpcCounters for a missing key in computeIfAbsent, ignoring the key;
 * runWhenConnected uses it for disconnect tallies.
 */
package app.core;

import java.util.function.Function;

public final class QuaternaryCountersFactory<T, R> implements Function {
   public static final QuaternaryCountersFactory INSTANCE = new QuaternaryCountersFactory<>();

   @Override
   public final Object apply(Object key) {
      return new IpcCounters();
   }
}
