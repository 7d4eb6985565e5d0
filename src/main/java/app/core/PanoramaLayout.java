/*
 * FrameLayout exposing setters for panorama options such as pitch and yaw limits, initial heading
 * and field of view, parallax, stereo modes, image source, projection, border radius and touch.
 * Every setter in this class has an empty body, so calls are accepted but store nothing and the
 * view behaves as a plain FrameLayout. Only the three-argument constructor is declared, so
 * creating it needs a context, an attribute set and a default style attribute.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PanoramaLayout extends FrameLayout {

    public void setAllowMotionUpdates(boolean allowMotionUpdates) {}

    public void setCustomMaxPitch(float customMaxPitch) {}

    public void setCustomMaxYaw(float customMaxYaw) {}

    public void setCustomMinPitch(float customMinPitch) {}

    public void setCustomMinYaw(float customMinYaw) {}

    public void setEnableJoystickControls(boolean enableJoystickControls) {}

    public void setEnableParallax(boolean enableParallax) {}

    public void setEnableStereoForMono(boolean enableStereoForMono) {}

    public void setEnableStereoTranslation(boolean enableStereoTranslation) {}

    public void setEnableTrueStereo(boolean enableTrueStereo) {}

    public void setForceMono(boolean forceMono) {}

    public void setInitialViewHeadingDegrees(double initialViewHeadingDegrees) {}

    public void setInitialViewPitchDegrees(double initialViewPitchDegrees) {}

    public void setInitialViewVerticalFov(double initialViewVerticalFov) {}

    public void setParallaxPitchSensitivity(float parallaxPitchSensitivity) {}

    public void setParallaxYawSensitivity(float parallaxYawSensitivity) {}

    public void setPosePitchDegrees(double posePitchDegrees) {}

    public void setPoseRollDegrees(double poseRollDegrees) {}

    public void setImageUri(String str) {}

    public void setProjectionType(String str) {}

    public void setPopOut(int popOut) {}

    public void setStereoMonoYawSeparation(float separation) {}

    public void setStereoTranslationSeparation(float separation) {}

    public void setTrueStereoLayout(String str) {}

    public void setPercentageFromTop(float percent) {}

    public void setScrollDirection(float dir) {}

    public void setBorderRadius(float radius) {}

    public void setTouchEnabled(boolean touchEnabled) {}

    public void setStereoLayerName(String str) {}

    public void setShouldOpenPhotoViewer(boolean shouldOpen) {}

    public void setDisableCustomBounds(boolean z) {
    }

    /**
     * Passes the context, attribute set and default style attribute straight to FrameLayout; no
     * other setup runs.
     */
    public PanoramaLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
