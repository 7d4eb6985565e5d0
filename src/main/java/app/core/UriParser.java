package app.core;

/** core.UriParser under the name the app.core callers use. */
public abstract class UriParser extends core.UriParser {
}
