package app.core;

/** A subscription of a client to one param's changes. */
public final class ParamSubscription {
    public final ConfigProvider client;

    public ParamSubscription(ConfigProvider client) {
        this.client = client;
    }
}
