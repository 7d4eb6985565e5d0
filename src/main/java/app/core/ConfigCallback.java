package app.core;

/** A subscriber to config updates, kept in SubscribeState. */
public interface ConfigCallback {
}
