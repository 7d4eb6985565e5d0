package core;

// A layer clip as fractions of the window size
public final class ClipRect {
    public final double left;
    public final double top;
    public final double width;
    public final double height;

    public ClipRect(double left, double top, double width, double height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
