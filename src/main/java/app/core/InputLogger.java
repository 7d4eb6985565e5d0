package app.core;

import android.view.View;

/**
 * Another name of PanelInputDispatcher: each button event that passes a view's filter is sent on.
 */
public final class InputLogger extends PanelInputDispatcher {
    public static final InputLogger INSTANCE = new InputLogger();

    public void log(View view, PanelButtonInputEvent event) {
        send(view, event);
    }
}
