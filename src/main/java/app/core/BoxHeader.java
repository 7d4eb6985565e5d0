/*
 * Value object for a parsed box header: its type, the payload size in bytes without the header,
 * and the full-box version and flags. Equality and hashing cover all four.
 */
package app.core;

public final class BoxHeader extends ValueBase {
    public final long flags;
    /**
     * This is the only field that is not final; changing it after the header is used as a hash key
     * changes its hashCode.
     */
    public int payloadSize;
    public final long version;
    public final BoxType atomType;

    public BoxHeader(BoxType atomType, int payloadSize, long version, long flags) {
        super(0);
        this.atomType = atomType;
        this.payloadSize = payloadSize;
        this.version = version;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxHeader)) {
            return false;
        }
        BoxHeader boxHeader = (BoxHeader) other;
        return this.atomType == boxHeader.atomType && this.payloadSize == boxHeader.payloadSize && this.version == boxHeader.version && this.flags == boxHeader.flags;
    }

    @Override
    public final int hashCode() {
        // Values from BoxHeaderReader fit in an int (version 8 bits, flags 24 bits), so these
        // casts lose nothing for them.
        return ((AccessibilityHelper.hashCodeOf(this.atomType) + this.payloadSize) * 31 + ((int) this.version)) * 31 + ((int) this.flags);
    }

    @Override
    public final String toString() {
        return BooleanUtils.buildString(CompatUtils.newStringBuilder().append("Header(atomType=").append(this.atomType).append(", payloadSize=").append(this.payloadSize).append(", version=").append(this.version).append(", flags=").append(this.flags));
    }
}
