package app.core;

import com.lorletix.hzosgallery.R;

/**
 * The theme attributes of a placeholder: 0 whether it animates, 1 its shape type.
 */
public final class PlaceholderStyleable {
    public static final int[] attrs = R.styleable.PlaceholderView;

    private PlaceholderStyleable() {}
}
