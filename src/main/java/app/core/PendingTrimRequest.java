package app.core;

import com.facebook.react.bridge.Promise;

// Trim request waiting for the trimmer service to connect, with the promise to settle for it
public final class PendingTrimRequest {
    public final String inputPath;
    public final double startTimeSeconds;
    public final double endTimeSeconds;
    public final String outputPath;
    public final Promise promise;

    public PendingTrimRequest(String inputPath, double startTimeSeconds, double endTimeSeconds, String outputPath, Promise promise) {
        this.inputPath = inputPath;
        this.startTimeSeconds = startTimeSeconds;
        this.endTimeSeconds = endTimeSeconds;
        this.outputPath = outputPath;
        this.promise = promise;
    }
}
