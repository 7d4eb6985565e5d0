/*
 * Seven fixed four-byte markers held in static arrays.
 */
package app.core;

public abstract class ProtocolMarkers {
    public static final byte[] marker015;
    public static final byte[] marker010;
    public static final byte[] marker009;
    public static final byte[] marker005;
    public static final byte[] marker001a;
    public static final byte[] marker001b;
    public static final byte[] marker002;

    static {
        marker015 = new byte[] { 48, 49, 53, 0 };
        marker010 = new byte[] { 48, 49, 48, 0 };
        marker009 = new byte[] { 48, 48, 57, 0 };
        marker005 = new byte[] { 48, 48, 53, 0 };
        // marker001a and marker001b hold equal bytes but are separate arrays. Content comparison
        // treats them as equal, while reference comparison does not.
        marker001a = new byte[] { 48, 48, 49, 0 };
        marker001b = new byte[] { 48, 48, 49, 0 };
        marker002 = new byte[] { 48, 48, 50, 0 };
    }
}
