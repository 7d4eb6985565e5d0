/*
 * Records connection outcomes and failures for each service interface name in the shared
 * CounterRegistry, and builds the short target description that callers pass with them. Each
 * report first checks that the sinkAvailable source yields a value; when it does not, nothing is
 * counted. When it does, the counters entry for the interface is created on demand and
 * incremented, the sink value is stored under the same name, and the registry is flushed.
 */
package app.core;

import android.content.Context;

import horizonos.view.VolumetricWindowToken;

public final class IpcEventReporter {
   public static final String TAG = RuntimeUtils.classOf(IpcEventReporter.class).getSimpleName();
   public final Context context;
   public final EventSource sinkAvailable;
   public final EventSource sinkHolder;
   public final EventSource sinkTagHolder;

   public IpcEventReporter(Context context) {
      this.context = context;
      this.sinkAvailable = LazyFactory.lazyWithArg(AppConstants.SCOPE, this, 27);
      this.sinkHolder = LazyFactory.lazyWithArg(AppConstants.SCOPE, this, 26);
      this.sinkTagHolder = LazyFactory.lazyWithArg(AppConstants.SCOPE, this, 25);
   }

   /**
    * Uses the first identity available: the token's description, then the binder's toString, then
    * the display id when it is positive. It returns no-token when both objects are null and the id
    * is 0 or negative.
    */
   public static final String describeTarget(VolumetricWindowToken token, Object binder, int displayId) {
      if (token != null) {
         return Preconditions2.describeToken(token);
      } else if (binder != null) {
         return binder.toString();
      } else if (displayId > 0) {
         return BooleanUtils.concatWithId("displayId:", ObjectFactory.newStringBuilder(), displayId);
      } else {
         return "no-token";
      }
   }

   /**
    * Counts an attempt plus either a connected or a failed outcome. A failed bindService in
    * connect passes false, and onServiceConnected passes its binding check result.
    */
   public final void reportConnected(String interfaceName, String targetDesc, boolean success) {
      int flag = Preconditions2.sameTarget(interfaceName, targetDesc) ? 1 : 0;
      if (this.sinkAvailable.getValue() != null) {
         Object sink = this.sinkHolder.getValue();
         this.sinkTagHolder.getValue();
         Preconditions2.checkFlag(sink, flag);
         Object found = CounterRegistry.counters.computeIfAbsent(interfaceName, SecondaryCountersFactory.INSTANCE);
         Preconditions2.checkNotNull(found);
         IpcCounters counters = (IpcCounters) found;
         counters.attemptCount.incrementAndGet();
         (success ? counters.connectedCount : counters.failedCount).incrementAndGet();
         CounterRegistry.values.put(interfaceName, sink);
         CounterRegistry.flush();
      }
   }

   /**
    * Raises errorCount only. errorType is a tag from the callers, such as security_exception,
    * dead_object_exception or service_disconnected.
    */
   public final void reportFailure(String interfaceName, String targetDesc, String errorType) {
      Preconditions2.checkArgs(interfaceName, targetDesc, errorType);
      if (this.sinkAvailable.getValue() != null) {
         Object sink = this.sinkHolder.getValue();
         this.sinkTagHolder.getValue();
         Preconditions2.checkFlag(sink, 1);
         IpcCounters counters = (IpcCounters) CounterRegistry.counters.computeIfAbsent(interfaceName, QuinaryCountersFactory.INSTANCE);
         counters.errorCount.incrementAndGet();
         CounterRegistry.values.put(interfaceName, sink);
         CounterRegistry.flush();
      }
   }
}
