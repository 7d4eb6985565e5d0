package app.core;

/**
 * A plain identity token, shared where one shared instance is needed.
 */
public class Marker {
}
