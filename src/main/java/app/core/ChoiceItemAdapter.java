package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The rows of a list dialog's choices.
 */
public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceItemAdapter(Context context, int resource, int textViewResourceId, List<CharSequence> items) {
        super(context, resource, textViewResourceId, items);
    }
}
