package app.core;

import android.view.View;

/**
 * Base of animators that write an animated value into a view.
 */
public abstract class AnimatorBase<W extends View> {
}
