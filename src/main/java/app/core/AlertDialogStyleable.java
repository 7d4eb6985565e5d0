package app.core;

import com.lorletix.hzosgallery.R;

/**
 * The theme attributes of a dialog's layout: 0 icon, 1 button icon size, 2 button panel, 3 single-choice item,
 * 4 list, 5 list item, 6 whether the title shows, 7 multi-choice item.
 */
public final class AlertDialogStyleable {
    public static final int[] attrs = R.styleable.AlertDialog;

    private AlertDialogStyleable() {}
}
