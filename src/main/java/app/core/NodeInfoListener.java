/*
 * Listener typed to NodeInfoWrapper that declares no members of its own.
 */
package app.core;

public final class NodeInfoListener implements Listener<NodeInfoWrapper> {}
