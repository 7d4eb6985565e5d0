package app.core;

/**
 * Kinds of local media; a JSON "type" names one of them, in any case. mValue is the kind's bit in
 * a type mask.
 */
public enum MediaType {
    UNKNOWN(0),
    VIDEO(2),
    IMAGE(1),
    FOLDER(4),
    THREEDMODEL(8),
    UNCATEGORIZED(16);

    public final int mValue;

    MediaType(int mValue) {
        this.mValue = mValue;
    }
}
