/*
 * Supplies a new, empty IpcCounters for a missing key in computeIfAbsent, ignoring the key;
 * runWhenConnected uses it for queued-call tallies.
 */
package app.core;

import java.util.function.Function;

public final class PrimaryCountersFactory<T, R> implements Function {
   public static final PrimaryCountersFactory INSTANCE = new PrimaryCountersFactory<>();

   @Override
   public final Object apply(Object key) {
      return new IpcCounters();
   }
}
