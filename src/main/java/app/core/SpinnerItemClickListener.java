package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tells a list dialog's listener which row was chosen.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownBuilder builder;
    public final DialogController controller;

    public SpinnerItemClickListener(DropdownBuilder builder, DialogController controller) {
        this.builder = builder;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.listener.onClick(controller.dialog, position);
    }
}
