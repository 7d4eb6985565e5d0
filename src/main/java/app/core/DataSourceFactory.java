package app.core;

/**
 * Makes the player's data sources with the settings snapshot it was made with.
 */
public final class DataSourceFactory {
    public final Object configSnapshot;

    public DataSourceFactory(Object configSnapshot) {
        this.configSnapshot = configSnapshot;
    }
}
