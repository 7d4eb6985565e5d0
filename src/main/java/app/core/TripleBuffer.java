/*
 * Holds three state slots from a factory so that a writer can fill one while another is being
 * rendered. write stores state in the next slot after the last one written, skipping the slot
 * pinned as current, and records its index. acquire pins the most recently written slot and
 * acquires it. release releases that slot and clears the pin. writeIndex starts at -1, so acquire
 * does nothing until the first write.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TripleBuffer<RenderState, RenderParams, T extends BufferSlot<RenderState, RenderParams>> {
   public final SlotFactory<T> factory;
   public final ArrayList<T> slots;
   public final AtomicLong writeIndex;
   public final AtomicReference<T> currentSlot;

   public TripleBuffer(SlotFactory<? extends T> factory) {
      this.factory = (SlotFactory<T>)(SlotFactory)factory;
      this.slots = ListFactory.newArrayList(new BufferSlot[]{factory.create(), factory.create(), factory.create()});
      this.writeIndex = new AtomicLong(-1L);
      this.currentSlot = ObjectFactories.newAtomicReference(null);
   }

   public static void write(TripleBuffer buffer, Object state) {
      AtomicLong index = buffer.writeIndex;
      // The search starts one past the last written index. With writeIndex 4 it tries 5, which is
      // slot 2, and moves on to 6, which is slot 0, if slot 2 is current.
      index.set(writeToFreeSlot(buffer, state, index.get() + 1L));
   }

   // Writes the state into the next slot that is not currently being rendered and returns its index.
   public static final long writeToFreeSlot(TripleBuffer buffer, Object state, long index) {
      Object slot = buffer.slots.get((int)(index % (long)3));
      RuntimeHelpers.requireNonNull(slot);
      BufferSlot bufferSlot = (BufferSlot)slot;
      // Slots are compared by identity, so only the slot being rendered is skipped.
      if (buffer.currentSlot.get() != bufferSlot) {
         bufferSlot.updateState(state);
         return index;
      }
      return writeToFreeSlot(buffer, state, index + 1L);
   }

   public final void acquire() {
      AtomicLong index = this.writeIndex;
      if (index.get() >= 0L) {
         Object slot = this.slots.get((int)(index.get() % (long)3));
         RuntimeHelpers.requireNonNull(slot);
         BufferSlot bufferSlot = (BufferSlot)slot;
         ((AtomicReference)this.currentSlot).set(bufferSlot);
         bufferSlot.acquire();
      }
   }

   public final void release() {
      AtomicReference reference = this.currentSlot;
      BufferSlot slot = (BufferSlot)reference.get();
      if (slot != null) {
         slot.release();
      }

      // The pin is cleared even when nothing was acquired.
      reference.set((Object)null);
   }
}
