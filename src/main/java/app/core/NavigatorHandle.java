package app.core;

/**
 * Lifecycle calls for the handles ContextScopedRegistry hands out.
 */
public interface NavigatorHandle {
   void resume();
   void pause();
   void stop();
   void destroy();
}
