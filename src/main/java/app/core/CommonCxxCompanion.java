package app.core;

/** CommonCxxReactPackage's companion object; it holds nothing. */
public final class CommonCxxCompanion {
    public CommonCxxCompanion(int marker) {
    }
}
