package app.core;

/** The AuthConfig of binding 26 (ServiceKeys.TOKEN_SERVICE). */
public final class EmptyHolderE extends core.AuthConfig {
}
