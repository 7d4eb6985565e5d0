/*
 * Maps a four-character type string to its BoxType by linear search over all constants, returning
 * UNKNOWN when none matches.
 */
package app.core;

public abstract class BoxTypeResolver {
    public static final BoxType fromTypeString(String documentType) {
        for (BoxType boxType : BoxType.values()) {
            if (Preconditions2.areEqual(boxType.boxTypeString, documentType)) {
                return boxType;
            }
        }
        return BoxType.UNKNOWN;
    }
}
