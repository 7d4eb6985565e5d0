/*
 * A serializable form that stores a regex's pattern text and flags. On deserialization,
 * readResolve recompiles them and returns a CompiledRegex in place of this object.
 */
package app.core;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializedRegex implements Serializable {
    public static final long serialVersionUID = 0;
    public final String pattern;
    public final int flags;

    public SerializedRegex(String pattern, int flags) {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve() {
        Pattern pattern = Pattern.compile(this.pattern, this.flags);
        Preconditions2.checkNotNull(pattern);
        CompiledRegex compiledRegex = new CompiledRegex(pattern);
        return compiledRegex;
    }
}
