package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/**
 * A dialog that shows the list its controller holds, with the checked row.
 */
public final class PopupDialog extends DialogHost {
    public final DialogController controller;

    public PopupDialog(Context context, int themeId) {
        super(context, resolveTheme(context, themeId));
        this.controller = new DialogController(getContext(), getWindow(), this);
    }

    /** A theme resource as given; otherwise the context theme's alert dialog theme. */
    public static int resolveTheme(Context context, int themeId) {
        if (((themeId >>> 24) & 0xff) >= 1) {
            return themeId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.listAdapter);
            if (controller.checkedItem > -1) {
                controller.listView.setItemChecked(controller.checkedItem, true);
                controller.listView.setSelection(controller.checkedItem);
            }
            setContentView(controller.listView);
        }
    }
}
