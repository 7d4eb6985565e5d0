package app.core;

// A window's insets, looked up by inset type mask
public final class WindowInsets {
    public final Table table;

    public WindowInsets(android.view.WindowInsets insets) {
        this.table = new Table(insets);
    }

    public static final class Table {
        public final android.view.WindowInsets insets;

        public Table(android.view.WindowInsets insets) {
            this.insets = insets;
        }

        public InsetBounds getInsets(int typeMask) {
            android.graphics.Insets insets = this.insets.getInsets(typeMask);
            return new InsetBounds(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
