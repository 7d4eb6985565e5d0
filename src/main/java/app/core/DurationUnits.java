/*
 * Encodes an amount given in some unit as one long. It becomes nanoseconds with low bit 0 when it
 * fits the nanosecond range. Otherwise it becomes milliseconds, clamped to ±4611686018427387903,
 * with low bit 1.
 */
package app.core;

public abstract class DurationUnits {
    public static final long convertDurationTo(DurationUnit durationUnit, long j) {
        DurationUnit nanos = DurationUnit.NANOSECONDS;
        // The nanosecond limit is expressed in the caller's unit, so the range test runs before
        // converting.
        long maxNsInUnit = durationUnit.timeUnit.convert(4611686018426999999L, nanos.timeUnit);
        if (-maxNsInUnit <= j && j <= maxNsInUnit) {
            // For example, 999999 NANOSECONDS fits this range and encodes as 1999998.
            return (nanos.timeUnit.convert(j, durationUnit.timeUnit) << 1) + 0;
        }
        DurationUnit millis = DurationUnit.MILLISECONDS;
        long ms = millis.timeUnit.convert(j, durationUnit.timeUnit);
        if (ms < -4611686018427387903L) {
            ms = -4611686018427387903L;
        } else if (ms > 4611686018427387903L) {
            ms = 4611686018427387903L;
        }
        return (ms << 1) + 1;
    }
}
