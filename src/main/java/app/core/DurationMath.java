/*
 * Turns encoded durations into milliseconds and suspends a coroutine for a delay. addDurations
 * takes a value in the encoding that DurationUnits.convertDurationTo produces and adds a fixed
 * offset in that same encoding. It then decodes the sum, with infinities mapped to the long
 * limits. delayCoroutine hands a cancellable continuation to the context's Delay, or to
 * DefaultDelay, and returns the result of waiting.
 */
package app.core;

public abstract class DurationMath {
    // Adds 999999 ns to the encoded duration and returns it in whole milliseconds
    // (the low bit of an encoded duration marks a millisecond value).
    public static final long addDurations(long left) {
        long result = 0L;
        // A zero or negative encoded input skips every step and returns 0.
        if (left > 0L) {
            DurationUnit nanos = DurationUnit.NANOSECONDS;
            // The offset fits the nanosecond range, so it is encoded as 999999 << 1 = 1999998,
            // with low bit 0.
            long right_value = DurationUnits.convertDurationTo(nanos, 999999L);
            long infinite = DurationConstants.INFINITE;
            sum: {
                // An infinite left operand skips the arithmetic and keeps its value. Only the sign
                // check at the end of the block then runs.
                if (left != infinite) {
                    long negInfinite = DurationConstants.NEG_INFINITE;
                    if (left != negInfinite) {
                        if (right_value != infinite && right_value != negInfinite) {
                            int lv_lsb = (int) left & 1;
                            long sumValue;
                            clamp: {
                                // Both operands use the same unit, so their raw values are added.
                                if (lv_lsb == ((int) right_value & 1)) {
                                    // same representation (both nanos or both millis)
                                    sumValue = (left >> 1) + (right_value >> 1);
                                    if (lv_lsb == 0) {
                                        // A nanosecond sum outside the nanosecond range is divided
                                        // down to milliseconds. break clamp then jumps straight to
                                        // the millisecond encoding below.
                                        if (-4611686018426999999L > sumValue || sumValue >= 4611686018427000000L) {
                                            sumValue /= 1000000L;
                                            break clamp;
                                        }
                                        // Example: left 2 (1 ns) gives sumValue 1 + 999999 =
                                        // 1000000, which is stored as 2000000 and stays in
                                        // nanoseconds.
                                        left = sumValue << 1;
                                        break sum;
                                    }
                                    if (-4611686018426L <= sumValue && sumValue < 4611686018427L) {
                                        sumValue *= 1000000L;
                                        left = sumValue << 1;
                                        break sum;
                                    }
                                } else {
                                    long millisPart;
                                    long nanosPart;
                                    // Mixed units: the millisecond operand stays whole, and the
                                    // nanosecond operand is split into whole milliseconds plus a
                                    // remainder. The range check then runs on milliseconds.
                                    if (StringUtils.isOdd(lv_lsb)) {
                                        millisPart = left >> 1;
                                        nanosPart = right_value >> 1;
                                    } else {
                                        millisPart = right_value >> 1;
                                        nanosPart = left >> 1;
                                    }
                                    long nanosAsMillis = nanosPart / 1000000L;
                                    sumValue = millisPart + nanosAsMillis;
                                    if (-4611686018426L <= sumValue && sumValue < 4611686018427L) {
                                        // Example: left 11 (5 ms) gives millisPart 5, nanosPart
                                        // 999999 and nanosAsMillis 0. The sum is 5 * 1000000 +
                                        // 999999 = 5999999 ns, stored as 11999998.
                                        sumValue = sumValue * 1000000L + (nanosPart - nanosAsMillis * 1000000L);
                                        left = sumValue << 1;
                                        break sum;
                                    }
                                }
                                // Millisecond sums beyond the range are clamped to
                                // ±4611686018427387903 before encoding.
                                if (sumValue < -4611686018427387903L) {
                                    sumValue = -4611686018427387903L;
                                } else if (sumValue > 4611686018427387903L) {
                                    sumValue = 4611686018427387903L;
                                }
                            }
                            // The value is encoded as milliseconds: shifted left, with low bit set
                            // to 1.
                            left = (sumValue << 1) + 1L;
                            break sum;
                        }
                        // An infinite right operand becomes the result.
                        left = right_value;
                        break sum;
                    }
                }
                // The throw needs right itself to be infinite and of the opposite sign to left.
                if ((right_value == infinite || right_value == DurationConstants.NEG_INFINITE) && (right_value ^ left) < 0L) {
                    throw CompatUtils.newIllegalArgumentMessage("Summing infinite durations of different signs yields an undefined result.");
                }
            }

            int lsb = (int) left & 1;
            // This branch decodes nanosecond values and both infinities. The infinities map to
            // Long.MAX_VALUE and Long.MIN_VALUE.
            if (lsb != 1 || left == infinite || left == DurationConstants.NEG_INFINITE) {
                DurationUnit destUnit = DurationUnit.MILLISECONDS;
                if (left == infinite) return Long.MAX_VALUE;
                if (left == DurationConstants.NEG_INFINITE) return Long.MIN_VALUE;
                long value = left >> 1;
                DurationUnit srcUnit = lsb == 0 ? nanos : destUnit;
                // TimeUnit.convert truncates. For example, 1000000 ns from the 1 ns input gives 1
                // ms, while 5999999 ns from the 5 ms input gives 5 ms.
                return destUnit.timeUnit.convert(value, srcUnit.timeUnit);
            }
            // A finite millisecond value only needs the shift.
            result = left >> 1;
        }
        return result;
    }

    public static final Object delayCoroutine(Continuation2 completion, long ms) {
        // A delay of zero or less returns at once without suspending.
        if (ms <= 0) return Unit.INSTANCE;
        CancellableContinuationImpl cont = FlowFactory.createDelayContinuation(completion);
        // With Long.MAX_VALUE nothing is scheduled, so no timed resume occurs.
        if (ms < Long.MAX_VALUE) {
            JobElement interceptor = cont.context.get(ContinuationInterceptor.Key);
            // The context's interceptor is used as the scheduler only when it implements Delay.
            // Otherwise DefaultDelay schedules the resume.
            Delay delay = (interceptor instanceof Delay) ? (Delay) interceptor : null;
            if (delay == null) delay = DefaultDelay.INSTANCE;
            delay.scheduleResume(cont, ms);
        }
        Object result = (Object) cont.awaitResult();
        // COROUTINE_SUSPENDED is passed up so the caller suspends. Any other result finishes the
        // delay as Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
