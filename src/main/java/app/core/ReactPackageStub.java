package app.core;

import com.lorletix.hzosgallery.HzOSGalleryReactPackage;

/**
 * The name under which the host's setup hands the gallery's module package to the host.
 */
public final class ReactPackageStub extends HzOSGalleryReactPackage {
    public ReactPackageStub(int i) {}
}
