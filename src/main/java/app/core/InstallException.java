package app.core;

/** An install, reinstall or uninstall that could not be started or that failed. */
public final class InstallException extends Exception {
    public InstallException(String message) {
        super(message);
    }
}
