/*
 * Immutable title, subtitle, width and height; the first two ints go to the base class, and only
 * the title passes through checkArg.
 */
package app.core;

public final class PanelSpec extends GenericBase2<PanelSpec> {

    public final String title;
    public final String subtitle;
    public final int width;
    public final int height;

    public PanelSpec(String str, String str2, int i, int i2, int i3, int i4) {
        super(i, i2);
        Preconditions2.checkArg(str, 2);
        this.title = str;
        this.subtitle = str2;
        this.width = i3;
        this.height = i4;
    }
}
