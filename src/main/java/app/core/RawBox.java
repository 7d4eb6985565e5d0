/*
 * Box holding a list of child boxes and raw payload bytes; the constructor requires a non-null
 * documentType but does not store it.
 */
package app.core;

import java.util.List;

public final class RawBox extends TypedBox {
    public static final BoxCompanion companion = new BoxCompanion(0);
    public final List<Box> children;
    public final byte[] payload;

    public RawBox(BoxType type, String documentType, List children, byte[] bArr) {
        super(type);
        Preconditions2.checkNotNullArgument(documentType, 8);
        this.children = children;
        this.payload = bArr;
    }
}
