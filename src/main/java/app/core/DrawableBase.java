/*
 * Empty abstract base with no members, extended by DrawableUtils.
 */
package app.core;

public abstract class DrawableBase {
}
