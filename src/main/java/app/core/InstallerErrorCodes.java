package app.core;

/**
 * Wire codes of installer errors. An error is its index in AppConstants.errorValues; the code is
 * that index plus one, since 0 on the wire means no error.
 */
public final class InstallerErrorCodes {
    public static int codeOf(Integer error) {
        return error + 1;
    }
}
