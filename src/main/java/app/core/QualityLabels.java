package app.core;

/**
 * Marker point names for image quality codes 0 to 14.
 */
public final class QualityLabels {
    public static final String[] QUALITY_NAMES = new String[15];

    static {
        for (int i = 0; i < QUALITY_NAMES.length; i++) {
            QUALITY_NAMES[i] = "quality-" + i;
        }
    }

    private QualityLabels() {
    }
}
