package app.core;

public enum RequestType {
    WARM_UP
}
