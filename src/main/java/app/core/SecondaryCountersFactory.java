/*
 * Supplies a new, empty IpcCounters for a missing key in computeIfAbsent, ignoring the key;
 * reportConnected uses it for attempt tallies.
 */
package app.core;

import java.util.function.Function;

public final class SecondaryCountersFactory<T, R> implements Function {
   public static final SecondaryCountersFactory INSTANCE = new SecondaryCountersFactory<>();

   @Override
   public final Object apply(Object key) {
      return new IpcCounters();
   }
}
