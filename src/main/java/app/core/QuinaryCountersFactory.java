/*
 * Supplies a new, empty IpcCounters for a missing key in computeIfAbsent, ignoring the key;
 * reportFailure uses it for error tallies.
 */
package app.core;

import java.util.function.Function;

public final class QuinaryCountersFactory<T, R> implements Function {
   public static final QuinaryCountersFactory INSTANCE = new QuinaryCountersFactory<>();

   @Override
   public final Object apply(Object key) {
      return new IpcCounters();
   }
}
