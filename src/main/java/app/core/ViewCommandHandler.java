package app.core;

import android.view.View;

/**
 * Marks a view manager whose props and commands go through a generated delegate, and that
 * delegate itself.
 */
public interface ViewCommandHandler<T extends View> {}
