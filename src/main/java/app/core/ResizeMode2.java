/*
 * Three resize modes, whose ordinal order is SMALL, DEFAULT, DYNAMIC.
 */
package app.core;

public enum ResizeMode2 {
    SMALL, DEFAULT, DYNAMIC;
}
