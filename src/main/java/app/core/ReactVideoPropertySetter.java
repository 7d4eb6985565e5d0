/*
 * Forwards video player props to the ReactVideoPlayerViewManager held by the base class. Each view
 * is cast to MediaRecorderHolder, and each value is converted or cast to the type its setter
 * takes. Unknown names fall through to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.panelapp.video.ReactVideoPlayerViewManager;
import com.facebook.react.uimanager.BaseViewManager;

public final class ReactVideoPropertySetter extends BaseViewPropertySetter {

   public ReactVideoPropertySetter(BaseViewManager<?, ?> manager) {
      super(manager);
   }

   @Override
   public void setProperty(View view, Object value, String name) {
      switch (name) {
         // viewImplementation, source and resizeMode are cast with no null default, so clearing
         // them passes null to the manager.
         case "viewImplementation":
            ((ReactVideoPlayerViewManager) this.manager).setViewImplementation((MediaRecorderHolder) view, (String) value);
            return;
         case "source":
            ((ReactVideoPlayerViewManager) this.manager).setSource((MediaRecorderHolder) view, (ReadableMap) value);
            return;
         case "volume":
            ((ReactVideoPlayerViewManager) this.manager).setVolume((MediaRecorderHolder) view, value == null ? 1.0D : AccessibilityHelper.toDouble(value));
            return;
         case "loop":
            ((ReactVideoPlayerViewManager) this.manager).setLoop((MediaRecorderHolder) view, readBoolean(value, false));
            return;
         case "positionEventThrottle":
            ((ReactVideoPlayerViewManager) this.manager).setPositionEventThrottle((MediaRecorderHolder) view, value == null ? 500.0D : AccessibilityHelper.toDouble(value));
            return;
         case "autoPlay":
            ((ReactVideoPlayerViewManager) this.manager).setAutoPlay((MediaRecorderHolder) view, readBoolean(value, false));
            return;
         case "resizeMode":
            ((ReactVideoPlayerViewManager) this.manager).setResizeMode((MediaRecorderHolder) view, (String) value);
            return;
         default:
            super.setProperty(view, value, name);
      }
   }
}
