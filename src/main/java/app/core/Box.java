/*
 * Root of the box model; each box records only its BoxType, fixed at construction.
 */
package app.core;

public class Box {
    public final BoxType type;

    public Box(BoxType type) {
        this.type = type;
    }
}
