package app.core;

/**
 * What a dialog shows: title, body, up to three buttons with their actions, and its scrim.
 */
public final class DialogParams {
    public final CharSequence title;
    public final CharSequence body;
    public final Object icon;
    public final CharSequence primaryText;
    public final Runnable primaryAction;
    public final CharSequence secondaryText;
    public final Runnable secondaryAction;
    public final CharSequence tertiaryText;
    public final Runnable tertiaryAction;
    public final Object content;
    public final Runnable onDismiss;
    public final Runnable onScrimClick;
    public final int backgroundResId;
    public final boolean dismissOnScrimClick;
    public final boolean showCloseButton;

    public DialogParams(CharSequence title, CharSequence body, Object icon, CharSequence primaryText, Runnable primaryAction,
            CharSequence secondaryText, Runnable secondaryAction, CharSequence tertiaryText, Runnable tertiaryAction,
            Object content, Runnable onDismiss, Runnable onScrimClick, int backgroundResId, boolean dismissOnScrimClick,
            boolean showCloseButton) {
        this.title = title;
        this.body = body;
        this.icon = icon;
        this.primaryText = primaryText;
        this.primaryAction = primaryAction;
        this.secondaryText = secondaryText;
        this.secondaryAction = secondaryAction;
        this.tertiaryText = tertiaryText;
        this.tertiaryAction = tertiaryAction;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onScrimClick = onScrimClick;
        this.backgroundResId = backgroundResId;
        this.dismissOnScrimClick = dismissOnScrimClick;
        this.showCloseButton = showCloseButton;
    }
}
