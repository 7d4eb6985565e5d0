package app.core;

import com.facebook.react.panelapp.LocalMediaModule;

/**
 * What the local media module's tasks take from the module.
 */
public final class MediaModuleHelpers {
    private MediaModuleHelpers() {}

    public static MediaContext getMediaContext(LocalMediaModule module) {
        return new MediaContext(module.mediaManager.context);
    }
}
