package app.core;

/**
 * A size variant, given by the two theme attributes that hold its dimensions.
 */
public abstract class SizeSpec {
    public final int sizeAttr;
    public final int textSizeAttr;

    public SizeSpec(int sizeAttr, int textSizeAttr) {
        this.sizeAttr = sizeAttr;
        this.textSizeAttr = textSizeAttr;
    }
}
