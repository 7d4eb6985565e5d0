/*
 * Applies edge-fade props to an EdgeFadeView by name, converting density-independent values to
 * pixels before handing them to the view; any other prop name goes to the base setter. fadeLength
 * accepts null, a number or a map, fadeBorderRadius a number or null, and fadeColor whatever
 * readNumber yields.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;

public final class FadeViewPropertySetter<T extends View, U extends BaseViewManager> extends BaseViewPropertySetter {

   public FadeViewPropertySetter(BaseViewManager<?, ?> manager) {
      super(manager);
   }

   @Override
   public void setProperty(View view, Object value, String name) {
      switch (name) {
         case "fadeLength":
            DynamicValue dynamic = new DynamicValue(value);
            EdgeFadeView fadeView = (EdgeFadeView) view;
            Preconditions2.checkParameterNotNull(fadeView, 0);
            // A null fadeLength resets the view to a fresh default from
            // EdgeFadeLengths.createDefault rather than keeping the previous length.
            if (dynamic.isNull()) {
               EdgeFadeLength defaultFadeLength = EdgeFadeView.DEFAULT_FADE_LENGTH;
               fadeView.setFadeLength(EdgeFadeLengths.createDefault());
               return;
            }
            EdgeFadeLength length;
            switch (dynamic.getType().ordinal()) {
               case 4: // MAP
                  ReadableMap map = dynamic.asMap();
                  if (map == null) {
                     throw StringUtils.newIllegalState();
                  }
                  // Any one per-edge key selects per-edge mode, and edges not given become 0; e.g.
                  // {top: 4} fades only the top. horizontal and vertical are read only when none
                  // of the four edge keys is present, so they are ignored in a map that also has
                  // an edge key.
                  if (map.hasKey("top") || map.hasKey("bottom") || map.hasKey("left") || map.hasKey("right")) {
                     float top = map.hasKey("top") ? DensityUtil.readDp(map, "top") : 0f;
                     float bottom = map.hasKey("bottom") ? DensityUtil.readDp(map, "bottom") : 0f;
                     float left = map.hasKey("left") ? DensityUtil.readDp(map, "left") : 0f;
                     float right = map.hasKey("right") ? DensityUtil.readDp(map, "right") : 0f;
                     length = new EdgeFadeLength(top, bottom, left, right);
                  } else {
                     float horizontal = map.hasKey("horizontal") ? DensityUtil.readDp(map, "horizontal") : 0f;
                     float vertical = map.hasKey("vertical") ? DensityUtil.readDp(map, "vertical") : 0f;
                     // The constructor takes top, bottom, left, right, so vertical fills top and
                     // bottom and horizontal fills left and right; {horizontal: 8} gives 0, 0, 8,
                     // 8 as read by readDp.
                     length = new EdgeFadeLength(vertical, vertical, horizontal, horizontal);
                  }
                  break;
               case 2: // NUMBER
                  // A plain number fades all four edges by the same converted pixel amount.
                  float px = DensityUtil.dpToPx((float) dynamic.asDouble());
                  length = new EdgeFadeLength(px, px, px, px);
                  break;
               // Any type other than the map and number cases throws, with the type appended to
               // the message.
               default:
                  throw BooleanUtils.typeError(dynamic.getType(), CompatUtils.newStringBuilder().append("Invalid fadeLength type "));
            }
            fadeView.setFadeLength(length);
            break;

         case "fadeBorderRadius":
            // A null radius falls back to 20, which is then converted to pixels like a supplied
            // value.
            float radius = value == null ? 20f : AccessibilityHelper.toFloat(value);
            fadeView = (EdgeFadeView) view;
            Preconditions2.checkParameterNotNull(fadeView, 0);
            fadeView.setFadeBorderRadius(DensityUtil.dpToPx(radius));
            break;

         case "fadeColor":
            Number colorValue = readNumber(view, value);
            fadeView = (EdgeFadeView) view;
            Preconditions2.checkParameterNotNull(fadeView, 0);
            // A null color leaves the current fade color unchanged instead of resetting it.
            if (colorValue != null) {
               fadeView.setFadeColor(colorValue.intValue());
            }
            break;

         default:
            super.setProperty(view, value, name);
            break;
      }
   }
}
