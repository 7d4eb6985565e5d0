package app.core;

import com.lorletix.hzosgallery.mediacontrols.HzOSGalleryMediaControlsViewManager;
import com.lorletix.hzosgallery.mediagrid.MediaGridViewManager;
import com.lorletix.hzosgallery.trimmer.HzOSGalleryVideoTimelineTrimmerViewManager;

/**
 * One-argument functions chosen by id: 8 and 9 ignore their argument (the default annotation sink
 * and the default coroutine exception handler), 10 to 12 create the gallery's view managers.
 */
public final class ConstantSupplier implements UnaryFunction, ContextFunction {
    public final int id;

    public ConstantSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (id) {
            case 10:
                return new HzOSGalleryVideoTimelineTrimmerViewManager();
            case 11:
                return new MediaGridViewManager();
            case 12:
                return new HzOSGalleryMediaControlsViewManager();
            default:
                return KotlinUnit.INSTANCE;
        }
    }
}
