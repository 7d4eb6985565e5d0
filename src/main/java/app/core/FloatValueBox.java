/*
 * Box that carries one mutable float value alongside its type.
 */
package app.core;

public final class FloatValueBox extends AbstractBox {
    public float value;

    public FloatValueBox(BoxType boxType) {
        super(boxType);
    }
}
