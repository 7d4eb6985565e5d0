package app.core;

/**
 * Something that holds resources until a click dismisses it (ClickDispatcher kind 9).
 */
public interface ResourceReleaser {
    void releaseResources();

    static void release(ResourceReleaser releaser) {
        releaser.releaseResources();
    }
}
