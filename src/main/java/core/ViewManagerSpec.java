package core;

import app.core.ViewCommandHandler;

/**
 * Another name of ViewCommandHandler, implemented by the gallery's view managers.
 */
public interface ViewManagerSpec extends ViewCommandHandler {}
