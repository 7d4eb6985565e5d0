package app.core;

/**
 * Receives indexed float updates.
 */
public interface FloatListener {
    void onValue(int index, float value);
}
