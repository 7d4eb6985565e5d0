package app.core;

import android.content.Context;
import android.widget.EditText;

/** The edit text of React Native's TextInput, the base of the app's text inputs. */
public class BaseEditText extends EditText {
    /** The IME action that JavaScript asked for, such as "newline"; null when none. */
    public String imeAction;

    public BaseEditText(Context context) {
        super(context);
    }
}
