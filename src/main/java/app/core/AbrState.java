package app.core;

/**
 * Where the bitrate policy's decision stands.
 */
public enum AbrState {
    DECIDING,
    FALLBACK
}
