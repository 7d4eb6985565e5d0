/*
 * Callback that receives a view with its insets and returns an InsetsCompat result.
 */
package app.core;

import android.view.View;

public interface InsetsListener {
    InsetsCompat onApplyInsets(View view, InsetsCompat insetsCompat);
}
