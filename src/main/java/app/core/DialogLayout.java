package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dialog's content: title, body and buttons, filled from DialogParams.
 */
public final class DialogLayout extends LinearLayout {
    public final boolean showTitle;
    public final TextView titleView;
    public final TextView bodyView;
    public final Button[] buttons = new Button[3];

    public DialogLayout(Context context, DialogParams params, boolean showTitle) {
        super(context);
        this.showTitle = showTitle;
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        addView(titleView);
        addView(bodyView);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button(context);
            addView(buttons[i]);
        }
        apply(params);
    }

    public void apply(DialogParams params) {
        titleView.setText(params.title);
        titleView.setVisibility(showTitle && params.title != null ? View.VISIBLE : View.GONE);
        bodyView.setText(params.body);
        bodyView.setVisibility(params.body != null ? View.VISIBLE : View.GONE);
        CharSequence[] texts = {params.primaryText, params.secondaryText, params.tertiaryText};
        Runnable[] actions = {params.primaryAction, params.secondaryAction, params.tertiaryAction};
        for (int i = 0; i < buttons.length; i++) {
            Runnable action = actions[i];
            buttons[i].setText(texts[i]);
            buttons[i].setVisibility(texts[i] != null ? View.VISIBLE : View.GONE);
            buttons[i].setOnClickListener(action == null ? null : view -> action.run());
        }
    }
}
