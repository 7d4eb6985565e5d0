package core;

import app.core.ReactContext2;

/** The helper ActivityAppTextInputManager gives its text inputs: the React context they belong to. */
public final class TextInputHelper {
    public final ReactContext2 context;

    public TextInputHelper(ReactContext2 context) {
        this.context = context;
    }
}
