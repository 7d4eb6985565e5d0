package app.core;

import java.util.List;

// A track's sample description: its coding name (hvc1, avc1, ...) and the types of its child boxes
public final class SampleEntry {
    public final String format;
    public final List<String> childTypes;

    public SampleEntry(String format, List<String> childTypes) {
        this.format = format;
        this.childTypes = childTypes;
    }
}
