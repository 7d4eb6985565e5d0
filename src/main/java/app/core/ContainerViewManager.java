/*
 * Property setter that drops initialHeight and initialWidth without touching the view. Every other
 * property name goes to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

public final class ContainerViewManager<T extends View, U extends BaseViewManager> extends BaseViewPropertySetter {
  public ContainerViewManager(BaseViewManager viewManager) {
    super(viewManager);
  }

  @Override
  public final void updateProperty(View view, Object value, String name) {
    switch (name) {
      case "initialHeight":
      case "initialWidth":
        return;
    }
    super.updateProperty(view, value, name);
  }
}
