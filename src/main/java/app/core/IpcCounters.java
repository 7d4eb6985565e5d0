/*
 * Holds per-interface IPC tallies that the reporter, the client and its ready callbacks increment,
 * and hands them out as one array that also resets them.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class IpcCounters {
   public final AtomicInteger attemptCount = new AtomicInteger();
   public final AtomicInteger connectedCount = new AtomicInteger();
   public final AtomicInteger failedCount = new AtomicInteger();
   public final AtomicInteger disconnectCount = new AtomicInteger();
   public final AtomicInteger readyCount = new AtomicInteger();
   public final AtomicInteger queuedCount = new AtomicInteger();
   public final AtomicInteger maxQueueDepth = new AtomicInteger();
   public final AtomicInteger errorCount = new AtomicInteger();

   // Returns the counters and resets them, or null when nothing was recorded.
   public final long[] takeSnapshot() {
      // Only five counters are tested. connectedCount and failedCount are raised together with
      // attemptCount in reportConnected, and maxQueueDepth is raised together with queuedCount in
      // runWhenConnected.
      if (this.attemptCount.get() <= 0 && this.disconnectCount.get() <= 0 && this.readyCount.get() <= 0 && this.queuedCount.get() <= 0 && this.errorCount.get() <= 0) {
         return null;
      } else {
         // The array order is attempt, connected, failed, disconnect, ready, queued, max depth,
         // error. For example, 3 attempts with 2 connected yields {3,2,1,0,0,0,0,0}, and each
         // counter is zeroed as it is read.
         return new long[]{
                 (long)this.attemptCount.getAndSet(0),
                 (long)this.connectedCount.getAndSet(0),
                 (long)this.failedCount.getAndSet(0),
                 (long)this.disconnectCount.getAndSet(0),
                 (long)this.readyCount.getAndSet(0),
                 (long)this.queuedCount.getAndSet(0),
                 (long)this.maxQueueDepth.getAndSet(0),
                 (long)this.errorCount.getAndSet(0)
         };
      }
   }
}
