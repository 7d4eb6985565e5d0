/*
 * Adapts a CompiledRegex to java.io.FileFilter, accepting a File when its bare name, not its full
 * path, matches the regex's nativePattern.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class RegexFileFilter implements FileFilter {
    public final CompiledRegex regex;

    public RegexFileFilter(CompiledRegex regex) {
        this.regex = regex;
    }

    @Override
    public boolean accept(File pathname) {
        Preconditions2.checkFileArg(pathname, 0);
        String name = pathname.getName();
        Preconditions2.checkNotNull(name);
        return CompatUtils.matchesPattern(name, this.regex.nativePattern);
    }
}
