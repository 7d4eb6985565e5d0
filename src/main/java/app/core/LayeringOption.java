package app.core;

/** How a stereo layer's surface is stacked against its window: INVERTED puts it below. */
public enum LayeringOption {
    DEFAULT,
    INVERTED
}
