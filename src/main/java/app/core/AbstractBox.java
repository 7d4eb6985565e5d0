/*
 * Abstract base for box types; it adds nothing to Box and only requires a concrete subclass.
 */
package app.core;

public abstract class AbstractBox extends Box {
    public AbstractBox(BoxType boxType) {
        super(boxType);
    }
}
