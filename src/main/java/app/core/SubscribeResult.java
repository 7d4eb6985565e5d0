package app.core;

/**
 * Result states of a subscribe request.
 */
public enum SubscribeResult {
    JustSubscribing,
    AlreadySubscribing,
    Succeeded;
}
