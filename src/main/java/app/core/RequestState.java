package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * What is known of one image request for its marker. Times are in milliseconds, -1 when not
 * reached; releaseTime is in nanoseconds and null until the image is released.
 */
public class RequestState {
    public int instanceId;
    public String requestId;
    public String requestIdTag;
    public PipelineRequest imageRequest;
    public Object callerContext;
    public String callingClassName;
    public String rootContextName;
    public String[] contextNames;
    public String contextName;
    public String contextSuffix;
    public long requestedTime = -1L;
    public long requestTime = -1L;
    public long startTime = -1L;
    public long viewAppearTime = -1L;
    public long qualityTime = -1L;
    public Object qualitySource;
    public long renderFinalTime = -1L;
    public long finalTime = -1L;
    public long loadFailureTime = -1L;
    public long intermediateTime = -1L;
    public Throwable failureCause;
    public Throwable failure;
    public String failureThrowable;
    public String failureStacktrace;
    public long disappearTime = -1L;
    public long cancelTime = -1L;
    public Long releaseTime;
    public final List<Pair2> extraTimings = new ArrayList<>();
}
