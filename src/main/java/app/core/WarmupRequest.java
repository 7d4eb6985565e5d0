package app.core;

public final class WarmupRequest {
    public final VideoRequest request;
    public final Priority priority;

    public WarmupRequest(VideoRequest request, Priority priority) {
        this.request = request;
        this.priority = priority;
    }
}
