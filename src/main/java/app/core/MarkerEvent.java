package app.core;

/**
 * One run of a performance marker, as listeners and the serializer read it.
 */
public interface MarkerEvent {
    int getMarkerId();

    String getTraceTags();
}
