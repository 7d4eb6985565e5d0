package app.core;

/**
 * Window-feature state of a DialogHost: features are requested while pending, and committed
 * before the dialog's content is installed.
 */
public final class DialogState {
    public boolean pending;
    public boolean ready;
    public boolean contentInstalled;

    /** A feature request is refused once the content is installed. */
    public static void commit(DialogState state) {
        if (state.contentInstalled) {
            throw new IllegalStateException("Window feature must be requested before adding content");
        }
    }
}
