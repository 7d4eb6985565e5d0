package app.core;

public enum Priority {
    UNSPECIFIED
}
