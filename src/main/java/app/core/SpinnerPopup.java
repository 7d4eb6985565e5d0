package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/**
 * The popup of a CompatSpinner, which lists its items for choosing.
 */
public interface SpinnerPopup {
    Drawable getPopupBackground();

    CharSequence getPrompt();

    int getHorizontalOffset();

    int getVerticalOffset();

    boolean isShowing();

    void setAdapter(ListAdapter adapter);

    void setPopupBackground(Drawable background);

    void setHorizontalOffset(int horizontal);

    void setHorizontalOriginalOffset(int fixedPixel);

    void setPrompt(CharSequence prompt);

    void setVerticalOffset(int vertical);

    void show(int textDirection, int textAlignment);

    void dismiss();
}
