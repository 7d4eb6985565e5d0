package app.core;

/** A stored access token and whether it is too old to use. */
public final class CachedToken {
    public final String token;
    public final boolean expired;

    public CachedToken(String token, boolean expired) {
        this.token = token;
        this.expired = expired;
    }
}
