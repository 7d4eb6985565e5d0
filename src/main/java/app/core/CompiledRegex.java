package app.core;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A compiled regular expression. It is serialized as its pattern and flags.
 */
public final class CompiledRegex implements Serializable {
    public final Pattern nativePattern;

    public CompiledRegex(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }

    private Object writeReplace() {
        return new SerializedRegex(nativePattern.pattern(), nativePattern.flags());
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
