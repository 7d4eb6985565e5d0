package X;

/**
 * One eye of a stereo surface: its index (1 is the right eye) and where its view centre sits.
 */
public final class EyeView {
    public final Integer index;
    public float centerX;
    public float centerY;
    public float depth;

    public EyeView(Integer index) {
        this.index = index;
    }
}
