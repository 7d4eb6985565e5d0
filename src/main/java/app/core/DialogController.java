/*
 * Holds the views, layout resources and choice state of an alert-style dialog. Part of it comes
 * from styled attributes in the constructor, and part from callers such as DialogSpinnerPopup,
 * which fills listAdapter, checkedItem and listView. The constructor wraps the host in a weak
 * reference inside a ViewHolderState handler, then marks the host's DialogState ready.
 * resolveContainer chooses which of two views becomes a content container and inflates it if it is
 * a ViewStub.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class DialogController {
    public ListAdapter listAdapter;
    public ListView listView;
    public ImageView iconView;
    public int iconResId;
    public TextView messageView;
    public TextView titleView;
    public CharSequence title;
    /**
     * -1 means no item is checked; DialogSpinnerPopup overwrites it with the spinner's current
     * selection.
     */
    public int checkedItem = -1;
    public int listLayout;
    public int multiChoiceLayout;
    public int singleChoiceLayout;
    public NestedScrollView scrollView;
    public boolean showTitle;
    public Button buttonPositive;
    public Button buttonNegative;
    public Button buttonNeutral;
    public Handler handler;
    public final Context context;
    public final DialogHost dialog;
    public final Window window;
    public final View.OnClickListener buttonHandler = new ClickDispatcher(this, 0);

    public DialogController(Context context, Window window, DialogHost dialog) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        // The handler holds the host only through a weak reference, so the handler alone does not
        // keep the dialog reachable.
        final WeakReference hostRef = ObjectFactories.newWeakReference(dialog);
        ViewHolderState viewHolder = new ViewHolderState();
        viewHolder.hostRef = hostRef;
        this.handler = viewHolder;

        // The indices below are positions in AlertDialogStyleable.attrs. A missing resource falls
        // back to 0, and showTitle falls back to true.
        TypedArray attrArray = context.obtainStyledAttributes(null, AlertDialogStyleable.attrs, 2130968621, 0);
        this.iconResId = attrArray.getResourceId(0, 0);
        attrArray.getResourceId(2, 0);
        this.listLayout = attrArray.getResourceId(4, 0);
        attrArray.getResourceId(5, 0);
        this.multiChoiceLayout = attrArray.getResourceId(7, 0);
        this.singleChoiceLayout = attrArray.getResourceId(3, 0);
        this.showTitle = attrArray.getBoolean(6, true);
        attrArray.getDimensionPixelSize(1, 0);
        // recycle() must come after the last read, because the array cannot be used once it has
        // been recycled.
        attrArray.recycle();

        DialogState state = (DialogState) DialogHost.stateOf(dialog);
        // pending is cleared before the state is committed, and ready is set only after the
        // commit.
        if (state.pending) {
            state.pending = false;
        }
        DialogState.commit(state);
        state.ready = true;
    }

    /**
     * If primary is null, fallback becomes the container. Otherwise fallback is detached from its
     * parent and primary is used. A ViewStub is replaced by its inflated root, and if both views
     * are null the result is null. Example: with a stub as primary and a TextView as fallback, the
     * TextView is removed and the stub's inflated view is returned.
     */
    public static ViewGroup resolveContainer(View primary, View fallback) {
        if (primary == null) {
            return (ViewGroup) (fallback instanceof ViewStub
                    ? ((ViewStub) fallback).inflate()
                    : fallback);
        }

        if (fallback != null) {
            ViewParent parent = fallback.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(fallback);
            }
        }

        return (ViewGroup) (primary instanceof ViewStub ? ((ViewStub) primary).inflate() : primary);
    }
}
