/*
 * Property setter that adds nothing to BaseViewPropertySetter beyond passing on the view manager.
 */
package app.core;

import com.facebook.react.uimanager.BaseViewManager;

public final class PlainViewManager extends BaseViewPropertySetter {
  public PlainViewManager(BaseViewManager viewManager) {
    super(viewManager);
  }
}
