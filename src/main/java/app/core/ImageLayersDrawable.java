package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * An image hierarchy's layers (the progress bar is layer 3). While updateCount is above 0 an
 * update is in progress and the drawable is not redrawn.
 */
public final class ImageLayersDrawable extends LayerDrawable {
  public int updateCount;

  public ImageLayersDrawable(Drawable[] layers) {
    super(layers);
  }

  /** The layer at the index, or null where there is none. */
  public Drawable getFrame(int index) {
    return index < getNumberOfLayers() ? getDrawable(index) : null;
  }

  @Override
  public void invalidateSelf() {
    if (updateCount == 0) {
      super.invalidateSelf();
    }
  }
}
