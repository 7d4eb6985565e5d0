package app.core;

import java.util.ArrayList;

/**
 * Metadata attached to a marker: a non-null key opens a section, and a null key stands for the
 * next name/value pair in values.
 */
public final class MarkerMetadata {
    public final ArrayList<String> keys = new ArrayList<>();
    public final ArrayList<Object> values = new ArrayList<>();
}
