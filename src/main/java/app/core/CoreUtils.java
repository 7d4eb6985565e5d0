package app.core;

import java.io.File;

/**
 * File and string helpers of the media code.
 */
public final class CoreUtils {
    private CoreUtils() {}

    /** Whether a file exists at path; false for null. */
    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String appendAndBuild(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }
}
