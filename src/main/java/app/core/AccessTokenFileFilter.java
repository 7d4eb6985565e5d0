/*
 * File filter that accepts exactly the files whose name begins with "AccessToken"; it holds no
 * state, so one shared instance serves every caller.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class AccessTokenFileFilter implements FileFilter {
    public static final AccessTokenFileFilter instance = new AccessTokenFileFilter();

    @Override
    public final boolean accept(File file) {
        Preconditions2.checkParameter(file, 0);
        String name = file.getName();
        Preconditions2.checkNotNull(name);
        return name.startsWith("AccessToken");
    }
}
