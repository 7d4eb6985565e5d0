package app.core;

/**
 * Provides the player library's listener for session logging; handed to OCHeroUtilsModule.
 */
public interface PlayerProvider<T> {
    T get();
}
