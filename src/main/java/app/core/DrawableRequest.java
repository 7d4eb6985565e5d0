package app.core;

/**
 * Hands one image request's results to the drawer that asked for them.
 */
public final class DrawableRequest extends BaseResultConsumer<Object> {
  public final ImageDrawer imageDrawer;
  public final String cacheKey;
  /** Whether the request had its result at once, when it was made. */
  public final boolean options;

  public DrawableRequest(ImageDrawer imageDrawer, String cacheKey, boolean options) {
    super(0);
    this.imageDrawer = imageDrawer;
    this.cacheKey = cacheKey;
    this.options = options;
  }
}
