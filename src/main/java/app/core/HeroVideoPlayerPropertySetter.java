/*
 * Routes each prop of a HeroVideoContainer to the matching setter on the
 * OCHeroVideoPlayerViewManager held in manager, converting the raw value to that setter's type
 * first. Booleans, floats and ints go through the inherited readers. Most string props are cast
 * directly and may be null, while stereoLayout, stereoMode and stereoMonoYawSeparation substitute
 * their own value when null. Border radius props are the only names handled after the switch; any
 * other unmatched name reaches the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.panelapp.ocherovideoplayer.OCHeroVideoPlayerViewManager;
import com.facebook.react.uimanager.BaseViewManager;

public final class HeroVideoPlayerPropertySetter extends BaseViewPropertySetter {

  public HeroVideoPlayerPropertySetter(BaseViewManager<?, ?> manager) {
      super(manager);
  }

  @Override
  public void setProperty(View view, Object value, String propName) {
      switch (propName) {
          // source is cast to ReadableMap without a null check, so clearing it passes null to the
          // manager.
          case "source":
              ((OCHeroVideoPlayerViewManager) manager).setSource((HeroVideoContainer) view, (ReadableMap) value);
              return;
          // Boolean props here give false as the second argument to readBoolean; enableTouch is
          // the one exception.
          case "autoPlay":
              ((OCHeroVideoPlayerViewManager) manager).setAutoPlay((HeroVideoContainer) view, readBoolean(value, false));
              return;
          case "loop":
              ((OCHeroVideoPlayerViewManager) manager).setLoop((HeroVideoContainer) view, readBoolean(value, false));
              return;
          case "muted":
              ((OCHeroVideoPlayerViewManager) manager).setMuted((HeroVideoContainer) view, readBoolean(value, false));
              return;
          case "volume":
              ((OCHeroVideoPlayerViewManager) manager).setVolume((HeroVideoContainer) view, readFloat(value, 0.0f));
              return;
          case "playbackSpeed":
              ((OCHeroVideoPlayerViewManager) manager).setPlaybackSpeed((HeroVideoContainer) view, readFloat(value, 0.0f));
              return;
          case "resizeMode":
              ((OCHeroVideoPlayerViewManager) manager).setResizeMode((HeroVideoContainer) view, (String) value);
              return;
          // stereoLayout and stereoMode replace null with "mono" and "default" before the cast,
          // unlike the other string props.
          case "stereoLayout":
              ((OCHeroVideoPlayerViewManager) manager).setStereoLayout((HeroVideoContainer) view, value == null ? "mono" : (String) value);
              return;
          case "stereoMode":
              ((OCHeroVideoPlayerViewManager) manager).setStereoMode((HeroVideoContainer) view, value == null ? "default" : (String) value);
              return;
          case "forceMono":
              ((OCHeroVideoPlayerViewManager) manager).setForceMono((HeroVideoContainer) view, readBoolean(value, false));
              return;
          // popOut is the only integer prop, read with readInt and 0 as the second argument.
          case "popOut":
              ((OCHeroVideoPlayerViewManager) manager).setPopOut((HeroVideoContainer) view, readInt(value, 0));
              return;
          case "enableParallax":
              ((OCHeroVideoPlayerViewManager) manager).setEnableParallax((HeroVideoContainer) view, readBoolean(value, false));
              return;
          case "enableJoystickControls":
              ((OCHeroVideoPlayerViewManager) manager).setEnableJoystickControls((HeroVideoContainer) view, readBoolean(value, false));
              return;
          case "parallaxYawSensitivity":
              ((OCHeroVideoPlayerViewManager) manager).setParallaxYawSensitivity((HeroVideoContainer) view, readFloat(value, 0.0f));
              return;
          case "parallaxPitchSensitivity":
              ((OCHeroVideoPlayerViewManager) manager).setParallaxPitchSensitivity((HeroVideoContainer) view, readFloat(value, 0.0f));
              return;
          case "placeholderUri":
              ((OCHeroVideoPlayerViewManager) manager).setPlaceholderUri((HeroVideoContainer) view, (String) value);
              return;
          // Null becomes 0.5 here; non-null values are converted with AccessibilityHelper.toFloat
          // rather than readFloat like the other float props.
          case "stereoMonoYawSeparation":
              ((OCHeroVideoPlayerViewManager) manager).setStereoMonoYawSeparation((HeroVideoContainer) view, value == null ? 0.5f : AccessibilityHelper.toFloat(value));
              return;
          case "stereoLayerName":
              ((OCHeroVideoPlayerViewManager) manager).setStereoLayerName((HeroVideoContainer) view, (String) value);
              return;
          // enableTouch is the only boolean prop given true as the readBoolean argument.
          case "enableTouch":
              ((OCHeroVideoPlayerViewManager) manager).setEnableTouch((HeroVideoContainer) view, readBoolean(value, true));
              return;
          // sharedVideoKey is consumed with no effect, so it reaches neither the manager nor the
          // base setter.
          case "sharedVideoKey":
              return;
      }
      // only names with this hash code are checked against the border radius props
      if (propName.hashCode() == 1349188574 && CompatUtils.isBorderRadiusProp(propName)) {
          ((OCHeroVideoPlayerViewManager) manager).setBorderRadius((HeroVideoContainer) view, readFloat(value, 0.0f));
      } else {
          // Names matched by neither the switch nor the border radius check fall back to
          // BaseViewPropertySetter.
          super.setProperty(view, value, propName);
      }
  }
}
