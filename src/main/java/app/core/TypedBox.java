/*
 * Concrete Box subclass with no added state; RawBox extends it.
 */
package app.core;

public class TypedBox extends Box {
    public TypedBox(BoxType boxType) {
        super(boxType);
    }
}
