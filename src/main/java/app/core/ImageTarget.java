/*
 * Marker interface that adds no members to ImageSourceBase.
 */
package app.core;

public interface ImageTarget extends ImageSourceBase {
}
