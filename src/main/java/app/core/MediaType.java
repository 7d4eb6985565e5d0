package app.core;

/**
 * Kinds of local media; a JSON "type" names one of them, in any case.
 */
public enum MediaType {
    UNKNOWN,
    VIDEO,
    IMAGE,
    FOLDER,
    THREEDMODEL,
    UNCATEGORIZED
}
