/*
 * Applies the playerID prop of an OCHeroMediaControlsContainerView through its
 * OCHeroMediaControlsViewManager. A null value becomes 0, and any other value is converted to an
 * int by AtomicFactory.toInt. Every other prop is delegated to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsContainerView;
import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsViewManager;
import com.facebook.react.uimanager.BaseViewManager;

public final class MediaControlsPropertySetter extends BaseViewPropertySetter {

   public MediaControlsPropertySetter(BaseViewManager<?, ?> manager) {
      super(manager);
   }

   @Override
   public void setProperty(View view, Object value, String name) {
      if (name.equals("playerID")) {
         ((OCHeroMediaControlsViewManager) this.manager).setPlayerID((OCHeroMediaControlsContainerView) view, value == null ? 0 : AtomicFactory.toInt(value));
      } else {
         super.setProperty(view, value, name);
      }
   }
}
