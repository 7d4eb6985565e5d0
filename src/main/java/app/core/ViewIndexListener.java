/*
 * Callback contract with separate notifications for a view and for an integer index.
 */
package app.core;

import android.view.View;

public interface ViewIndexListener {

    void onView(View view);

    void onIndex(int index);
}
