/*
 * Box whose type is fixed to ST3D and that has no content of its own.
 */
package app.core;

public final class Stereo3dBox extends AbstractBox {
    public Stereo3dBox() {
        super(BoxType.ST3D);
    }
}
