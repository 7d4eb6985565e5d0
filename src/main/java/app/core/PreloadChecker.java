package app.core;

// Tells whether a request's video is already preloaded
public interface PreloadChecker {
    boolean isPreloaded(VideoRequest request);
}
