/*
 * Parallel arrays, all created with length 5, hold per-point data for one event. The dispatcher
 * reads timestamps, annotationNames and pdata at the same index; count starts at 0 and capacity at
 * 5.
 */
package app.core;

public final class PerfEventSlots {
    public long[] timestamps = new long[5];
    public boolean[] flags = new boolean[5];
    public String[] annotationNames = new String[5];
    public AnnotationData[] pdata = new AnnotationData[5];
    public int[] counters = new int[5];
    public SlotValue<?>[] extras = new SlotValue[5];
    public int count;
    public int capacity = 5;
}
