package app.core;

/** The text of a response. */
public final class ResponseBody {
    private final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() {
        return text;
    }
}
