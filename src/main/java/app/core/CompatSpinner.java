package app.core;

import android.content.Context;
import android.widget.Spinner;

/**
 * A spinner whose popup is built in the context it was given.
 */
public class CompatSpinner extends Spinner {
    public final Context popupContext;

    public CompatSpinner(Context context) {
        super(context);
        this.popupContext = context;
    }
}
