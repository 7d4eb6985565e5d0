package app.core;

public final class TypeConverters {
    private TypeConverters() {}

    /** The state a stored code names; an unknown code throws IllegalArgumentException. */
    public static WorkState toWorkState(int code) {
        WorkState[] states = WorkState.values();
        if (code < 0 || code >= states.length) {
            throw new IllegalArgumentException("Could not convert " + code + " to State");
        }
        return states[code];
    }
}
