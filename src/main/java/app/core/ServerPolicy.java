/*
 * Whether any value, or only a server-provided one, satisfies a get.
 */
package app.core;

public enum ServerPolicy {
    ANY_VALUE_OK,
    ANY_SERVER_VALUE_OK;
}
