/*
 * ModelSource holding the DialogState passed in, stored as config and never replaced.
 */
package app.core;

public final class ModelHolder implements ModelSource {

    public final DialogState config;

    public ModelHolder(final DialogState config) {
        this.config = config;
    }
}
