/*
 * Pairs an input path with a React Native promise, comparing and hashing on both fields;
 * BindTimeoutRunnable clears the module's pending one and rejects its promise when the service
 * bind times out.
 */
package app.core;

import com.facebook.react.bridge.Promise;

// Pending can-trim request and the promise to settle for it
public final class PendingTrimOperation extends ValueBase {
    public final Promise promise;
    public final String inputPath;

    public PendingTrimOperation(String inputPath, Promise promise) {
        super(0);
        this.inputPath = inputPath;
        this.promise = promise;
    }

    @Override
    public final String toString() {
        StringBuilder sb = CompatUtils.newStringBuilder();
        // The printed label is PendingCanTrimOperation.
        sb.append("PendingCanTrimOperation(inputPath=");
        sb.append(inputPath);
        sb.append(", promise=");
        return BooleanUtils.finishToString(promise, sb);
    }

    @Override
    public final int hashCode() {
        int result = AccessibilityHelper.hashOf(inputPath);
        // Folds the promise's hash into the path's hash, so two operations on the same path with
        // different promises usually hash differently.
        result = AccessibilityHelper.combineHash(promise, result);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingTrimOperation)) {
            return false;
        }
        PendingTrimOperation that = (PendingTrimOperation) other;
        // Both fields must match; the path is checked first and the promise second.
        if (!Preconditions2.areEqual(inputPath, that.inputPath)) {
            return false;
        }
        return Preconditions2.areEqual(promise, that.promise);
    }
}
