/*
 * Shows a spinner's choices in a modal PopupDialog rather than in a dropdown. The spinner supplies
 * the adapter and prompt through the setters, and show() builds a new dialog and ListView on each
 * call. A click on an item sets the spinner's selection and closes the dialog. Offsets and a
 * custom background are not supported in this mode: their setters only log an error, and the
 * getters return null or 0. popup holds the last dialog shown until dismiss() clears it, and
 * isShowing() asks that dialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class DialogSpinnerPopup implements SpinnerPopup, DialogInterface.OnClickListener {
    public PopupDialog popup;
    public final CompatSpinner spinner;
    public ListAdapter adapter;
    public CharSequence prompt;

    public DialogSpinnerPopup(final CompatSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public Drawable getPopupBackground() {
        return null;
    }

    @Override
    public CharSequence getPrompt() {
        return prompt;
    }

    @Override
    public int getHorizontalOffset() {
        return 0;
    }

    @Override
    public int getVerticalOffset() {
        return 0;
    }

    @Override
    public boolean isShowing() {
        // With no popup created yet, or after dismiss(), the result is false.
        if (popup != null) {
            return popup.isShowing();
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setPopupBackground(Drawable background) {
        Log.e("AppCompatSpinner", "Cannot set popup background for MODE_DIALOG, ignoring");
    }

    @Override
    public void setHorizontalOffset(int horizontal) {
        Log.e("AppCompatSpinner", "Cannot set horizontal offset for MODE_DIALOG, ignoring");
    }

    @Override
    public void setHorizontalOriginalOffset(int fixedPixel) {
        Log.e("AppCompatSpinner", "Cannot set horizontal (original) offset for MODE_DIALOG, ignoring");
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        this.prompt = prompt;
    }

    @Override
    public void setVerticalOffset(int vertical) {
        Log.e("AppCompatSpinner", "Cannot set vertical offset for MODE_DIALOG, ignoring");
    }

    @Override
    public void show(int textDirection, int textAlignment) {
        // With no adapter set, show() does nothing at all.
        if (adapter != null) {
            CompatSpinner spinner = this.spinner;
            Context popupContext = spinner.popupContext;
            // The theme resolved from 0 goes to the PopupDialog constructor, while the context
            // wrapper uses that theme resolved a second time.
            int themeId = PopupDialog.resolveTheme(popupContext, 0);
            int finalThemeId = PopupDialog.resolveTheme(popupContext, themeId);
            ContextThemeWrapper themedContext = new ContextThemeWrapper(popupContext, finalThemeId);
            DropdownBuilder dialogBuilder = new DropdownBuilder(themedContext);
            ListAdapter adapter = this.adapter;
            // The current selection becomes the checked item, so the list opens with that row
            // marked.
            int selectedItemPosition = spinner.getSelectedItemPosition();
            dialogBuilder.adapter = adapter;
            dialogBuilder.listener = this;
            dialogBuilder.selectedIndex = selectedItemPosition;
            dialogBuilder.multiChoice = true;

            PopupDialog dialog = new PopupDialog(dialogBuilder.context, themeId);
            DialogController controller = dialog.controller;
            View list = null;
            ListAdapter hostAdapter = dialogBuilder.adapter;
            if (hostAdapter != null) {
                // The list and row layouts come from the controller's theme-derived resources;
                // multiChoice picks multiChoiceLayout over singleChoiceLayout.
                list = dialogBuilder.inflater.inflate(controller.listLayout, null);
                int resource = dialogBuilder.multiChoice ? controller.multiChoiceLayout : controller.singleChoiceLayout;
                ListAdapter listAdapter = hostAdapter != null ? hostAdapter : new ChoiceItemAdapter(dialogBuilder.context, resource, android.R.id.text1, null);
                controller.listAdapter = listAdapter;
                controller.checkedItem = dialogBuilder.selectedIndex;
                if (dialogBuilder.listener != null) {
                    ((ListView) list).setOnItemClickListener(new SpinnerItemClickListener(dialogBuilder, controller));
                }
                if (dialogBuilder.multiChoice) {
                    ((ListView) list).setChoiceMode(1);
                }
                controller.listView = (ListView) list;
            }
            // Touching outside cancels the dialog, and no cancel or dismiss listener is attached,
            // so a cancel leaves popup set until dismiss() is called.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener((DialogInterface.OnCancelListener) null);
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
            popup = dialog;
            // The spinner's text direction and alignment are copied onto the list before the
            // dialog is shown.
            list.setTextDirection(textDirection);
            list.setTextAlignment(textAlignment);
            popup.show();
        }
    }

    @Override
    public void dismiss() {
        PopupDialog popup = this.popup;
        // A second call finds popup null and does nothing.
        if (popup != null) {
            popup.dismiss();
            this.popup = null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CompatSpinner spn = this.spinner;
        // which is the clicked position. The item id from the adapter is reported through
        // performItemClick only when the spinner has an item click listener. Example: tapping row
        // 3 selects position 3 and passes adapter.getItemId(3).
        spn.setSelection(which);
        if (spn.getOnItemClickListener() != null) {
            spn.performItemClick((View) null, which, adapter.getItemId(which));
        }
        // Closing the dialog also clears popup, so isShowing() returns false afterwards.
        dismiss();
    }
}
