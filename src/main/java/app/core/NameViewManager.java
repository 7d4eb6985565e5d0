/*
 * Property setter that intercepts the name prop. It only checks that the view is non-null and
 * applies nothing; all other props go to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;

public final class NameViewManager extends BaseViewPropertySetter {
  public NameViewManager(BaseViewManager viewManager) {
    super(viewManager);
  }

  @Override
  public final void updateProperty(View view, Object value, String name) {
    switch (name) {
      case "name":
        Preconditions2.checkNotNull(view, 0);
        break;
      default:
        super.updateProperty(view, value, name);
    }
  }
}
