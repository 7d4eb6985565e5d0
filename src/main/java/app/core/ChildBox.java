package app.core;

// A metadata item of the movie's item list (a comment, description or encoder) with its text
public final class ChildBox {
    public final BoxType type;
    public final String value;

    public ChildBox(BoxType type, String value) {
        this.type = type;
        this.value = value;
    }
}
