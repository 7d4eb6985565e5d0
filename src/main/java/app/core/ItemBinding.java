package app.core;

import kotlin.jvm.functions.Function2;

/** An item's text and position, and the callback that a click hands them to. */
public final class ItemBinding {
    public final String text;
    public final int position;
    public final Function2<String, Integer, ?> callback;

    public ItemBinding(String text, int position, Function2<String, Integer, ?> callback) {
        this.text = text;
        this.position = position;
        this.callback = callback;
    }
}
