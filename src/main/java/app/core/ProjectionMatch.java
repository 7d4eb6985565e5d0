package app.core;

import java.util.List;
import java.util.regex.Matcher;

/**
 * A found FBProjection attribute in a manifest; groups is filled on first use.
 */
public final class ProjectionMatch {
    public final CharSequence input;
    public final Matcher matcher;
    public List<String> groups;

    public ProjectionMatch(CharSequence input, Matcher matcher) {
        this.input = input;
        this.matcher = matcher;
    }
}
