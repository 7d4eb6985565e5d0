/*
 * Value object wrapping a URL; equality and hashing depend only on the url field.
 */
package app.core;

// Represents a link attachment
public final class LinkAttachment extends ValueBase {
    public final String url;

    public LinkAttachment(String url) {
        super(0);
        this.url = url;
    }

    @Override
    public final String toString() {
        // The title slot is always printed as null, since no title is stored.
        return DebugStrings.concat("LinkAttachment(url=", url, ", title=", null, ')');
    }

    @Override
    public final int hashCode() {
        // Hashes url alone, matching what equals compares.
        return AccessibilityHelper.hashOf(url);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkAttachment)) {
            return false;
        }
        LinkAttachment that = (LinkAttachment) other;
        return Preconditions2.areEqual(this.url, that.url);
    }
}
