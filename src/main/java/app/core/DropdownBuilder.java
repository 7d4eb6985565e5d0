package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.ListAdapter;

/**
 * What a list dialog is built from: its items, the chosen one and who is told of a choice.
 */
public final class DropdownBuilder {
    public final Context context;
    public final LayoutInflater inflater;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener listener;
    public int selectedIndex = -1;
    public boolean multiChoice;

    public DropdownBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
