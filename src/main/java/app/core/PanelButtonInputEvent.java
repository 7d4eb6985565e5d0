/*
 * Immutable value for one button press or release: whether pressed, cursor position, button kind,
 * event and down times, and two scroll axis values. equals and hashCode cover all eight fields,
 * and toString lists them in declaration order.
 */
package app.core;

public final class PanelButtonInputEvent extends ValueBase {

    public final boolean isPressed;
    public final float cursorX;
    public final float cursorY;
    public final ButtonType button;
    public final long timestamp;
    /**
     * Press and release events of one touch gesture share this value, which the view uses to match
     * a release to its press.
     */
    public final long downTime;
    public final float scrollX;
    public final float scrollY;

    /**
     * Argument order differs from field order: the floats are cursorX, cursorY, scrollX, scrollY,
     * followed by event time, down time and the pressed flag.
     */
    public PanelButtonInputEvent(ButtonType buttonType, float f, float f2, float f3, float f4,
            long j, long j2, boolean z) {
        super(0);
        Preconditions2.checkArg(buttonType, 3);
        this.isPressed = z;
        this.cursorX = f;
        this.cursorY = f2;
        this.button = buttonType;
        this.timestamp = j;
        this.downTime = j2;
        this.scrollX = f3;
        this.scrollY = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PanelButtonInputEvent)) return false;

        PanelButtonInputEvent other = (PanelButtonInputEvent) obj;
        // Floats use Float.compare, so two NaN values count as equal while 0.0 and -0.0 do not.
        if (this.isPressed == other.isPressed
                && Float.compare(this.cursorX, other.cursorX) == 0
                && Float.compare(this.cursorY, other.cursorY) == 0
                && this.button == other.button
                && this.timestamp == other.timestamp
                && this.downTime == other.downTime
                && Float.compare(this.scrollX, other.scrollX) == 0
                && Float.compare(this.scrollY, other.scrollY) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the pressed flag and folds in the other fields in a fixed order;
        // scrollY's bits are added directly as the final step.
        int result = StringUtils.toBit(this.isPressed ? 1 : 0);
        result = result * 31;
        result = AtomicFactory.mixFloat(result, this.cursorX);
        result = AtomicFactory.mixFloat(result, this.cursorY);
        result = StringUtils.hashWith(this.button, result);
        result = BooleanUtils.hashLong(result, this.timestamp);
        result = BooleanUtils.hashLong(result, this.downTime);
        result = AtomicFactory.mixFloat(result, this.scrollX);
        result += Float.floatToIntBits(this.scrollY);
        return result;
    }

    @Override
    public final String toString() {
        // Output looks like PanelButtonInputEvent(isPressed=true, cursorX=1.5, ..., scrollY=0.0).
        StringBuilder sb = CompatUtils.newStringBuilder();
        sb.append("PanelButtonInputEvent(isPressed=");
        sb.append(this.isPressed);
        sb.append(", cursorX=");
        sb.append(this.cursorX);
        sb.append(", cursorY=");
        sb.append(this.cursorY);
        sb.append(", button=");
        sb.append(this.button);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", downTime=");
        sb.append(this.downTime);
        sb.append(", scrollX=");
        sb.append(this.scrollX);
        sb.append(", scrollY=");
        sb.append(this.scrollY);
        return BooleanUtils.buildString(sb);
    }
}
