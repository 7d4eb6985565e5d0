package app.core;

/** AnimatedCxxReactPackage's companion object; it holds nothing. */
public final class AnimatedCxxCompanion {
    public AnimatedCxxCompanion(int marker) {
    }
}
