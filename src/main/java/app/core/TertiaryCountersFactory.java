/*
 * Supplies a new, empty IpcCounters for a missing key in computeIfAbsent, ignoring the key;
 * notifyReady uses it for ready tallies.
 */
package app.core;

import java.util.function.Function;

public final class TertiaryCountersFactory<T, R> implements Function {
   public static final TertiaryCountersFactory INSTANCE = new TertiaryCountersFactory<>();

   @Override
   public final Object apply(Object key) {
      return new IpcCounters();
   }
}
