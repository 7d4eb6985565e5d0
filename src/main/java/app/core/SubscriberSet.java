/*
 * A BufferSlot whose state is an ordered set of delegates, filled by updateState from a collection
 * and kept only for delegates with a layer binding. acquire, release and render fan out to each
 * delegate's rightCache TripleBuffer. Ordering comes from SubscriberComparator, and delegates it
 * ranks as equal are kept once. Rendering reaches only caches that currently hold an acquired
 * slot.
 */
package app.core;

import X.RenderFrame;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscriberSet implements BufferSlot<Collection<StereoViewDelegate<?>>, RenderFrame> {
   public final TreeSet<StereoViewDelegate<?>> delegates;

   public SubscriberSet() {
      SubscriberComparator comparator = SubscriberComparator.INSTANCE;
      RuntimeHelpers.requireParam(comparator, 0);
      this.delegates = new TreeSet<>(comparator);
   }

   @Override
   public final void updateState(Object state) {
      Collection collection = (Collection)state;
      RuntimeHelpers.requireParam(collection, 0);
      TreeSet target = this.delegates;
      // Clearing first means each update replaces the set entirely, and an empty collection leaves
      // no delegates.
      target.clear();
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         StereoViewDelegate delegate = (StereoViewDelegate)iterator.next();
         if (delegate.hasLayerBinding) {
            target.add(delegate);
         }
      }

   }

   @Override
   public final void acquire() {
      Iterator iterator = this.delegates.iterator();

      while(iterator.hasNext()) {
         ((StereoViewDelegate)iterator.next()).rightCache.acquire();
      }

   }

   @Override
   public final void release() {
      Iterator iterator = this.delegates.iterator();

      while(iterator.hasNext()) {
         ((StereoViewDelegate)iterator.next()).rightCache.release();
      }

   }

   @Override
   public final void render(Object params) {
      RuntimeHelpers.requireParam(params, 0);
      Iterator iterator = this.delegates.iterator();

      while(iterator.hasNext()) {
         TripleBuffer buffer = ((StereoViewDelegate)iterator.next()).rightCache;
         AtomicReference reference = buffer.currentSlot;
         BufferSlot slot = (BufferSlot)reference.get();
         // A cache that was never acquired, or was already released, has no current slot and is
         // skipped.
         if (slot != null) {
            slot.render(params);
         }
      }

   }
}
