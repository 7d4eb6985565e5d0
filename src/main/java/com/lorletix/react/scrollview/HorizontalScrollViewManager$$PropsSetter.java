/*
 * Routes each prop update for a horizontal scroll view to the matching setter, and lists the prop
 * names and type strings the manager accepts. getProperties fills a map that the caller supplies.
 * Most entries come from shared helpers that add whole groups of props, and a few scroll-specific
 * entries are added directly. AKN runs once for each changed prop. It casts the generic manager
 * and view to the concrete types, picks a branch by the name's hash code and confirms the name. It
 * then converts the raw value to the type the setter expects and calls that setter. Names that
 * match no branch are ignored without error.
 */
package com.lorletix.react.scrollview;

import app.core.AtomicFactory;
import app.core.BackgroundStyleHelper;
import app.core.BooleanUtils;
import app.core.ColorConverter;
import app.core.CompatUtils;
import app.core.ContextHolder;
import app.core.DynamicValue;
import app.core.HorizontalScrollContainer;
import app.core.ObjectFactories;
import app.core.StringUtils;
import app.core.AppConstants;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater.ViewManagerSetter;

import java.util.Map;

/**
 * Has no fields, so one instance can serve every view of this manager; both methods work only on
 * their arguments.
 */
public class HorizontalScrollViewManager$$PropsSetter implements ViewManagerSetter<HorizontalScrollViewManager, HorizontalScrollContainer> {
    /**
     * Keys are prop names and values are type names. The helper calls add their entries to the
     * same map in place, and two of them return type strings that are kept for entries added later
     * in this method.
     */
    @Override
    public final void getProperties(Map<String, String> propTypes) {
        CompatUtils.putAccessibilityActions(propTypes);
        // The type string returned here is kept and passed, together with the testID key, to
        // putTransformTypes at the end.
        String eventTypeName = BooleanUtils.putAccessibilityTypes(propTypes);
        BooleanUtils.putBorderTypes(propTypes);
        StringUtils.putColorTypes(propTypes);
        BooleanUtils.putLayoutTypes(propTypes);
        // contentOffset is declared as Map, which matches the ReadableMap that AKN passes to
        // setContentOffset.
        propTypes.put("contentOffset", "Map");
        // The type string returned by putFocusTypes is reused as the declared type for the on/off
        // scroll props below: joystickScrollEnabled, preventScrollOutsideWindow, scrollEnabled and
        // both indicator flags. AKN converts each of them with toBoolean.
        String stringName = BooleanUtils.putFocusTypes(propTypes);
        propTypes.put("joystickScrollEnabled", stringName);
        BooleanUtils.putNativeTypes(propTypes);
        BooleanUtils.putEventType("onClickCapture", propTypes);
        BooleanUtils.putPointerEventTypes(propTypes);
        BooleanUtils.putOutlineTypes(propTypes);
        propTypes.put("preventScrollOutsideWindow", stringName);
        AtomicFactory.putRenderTypes(propTypes);
        BooleanUtils.putScaleTypes(propTypes);
        propTypes.put("scrollEnabled", stringName);
        // Declared as number; AKN converts it with StringUtils.toInt, passing 0 as the last
        // argument.
        propTypes.put("scrollEventThrottle", "number");
        // Inset is the same custom type name that the @ReactProp annotation on
        // setScrollIndicatorInsets declares, so both descriptions of this prop agree.
        propTypes.put("scrollIndicatorInsets", "Inset");
        BooleanUtils.putScrollTypes(propTypes);
        propTypes.put("showsHorizontalScrollIndicator", stringName);
        propTypes.put("showsStartingScrollIndicator", stringName);
        BooleanUtils.putSnapTypes(propTypes);
        // Called last, with the testID key and the type string captured from
        // putAccessibilityTypes.
        BooleanUtils.putTransformTypes("testID", eventTypeName, propTypes);
    }

    /**
     * Dispatches one prop update. viewToUpdate and manager are cast without a check, so a view
     * that is not a HorizontalScrollContainer, or a manager of another class, throws
     * ClassCastException before any branch runs. A null propName throws NullPointerException at
     * hashCode(). The switch narrows the search to one case, and the name check inside that case
     * keeps a different string with the same hash away from the setter. A failed check returns
     * without doing anything. For example, borderTopColor lands in its case, passes equals and
     * calls setBorderColor with edge index 3.
     */
    @Override
    public final void AKN(View viewToUpdate, ViewManager manager, Object value, String propName) {
        // num and booleanValue are shared by the pointer and click event branches. Each of those
        // branches assigns both before use, so no value carries over from one call to the next.
        Integer num;
        // Used only by the shadowColor branch.
        int argb;
        HorizontalScrollViewManager viewManager = (HorizontalScrollViewManager) manager;
        HorizontalScrollContainer view = (HorizontalScrollContainer) viewToUpdate;
        boolean booleanValue;
        // Every case ends in return, so no case falls through into the next.
        switch (propName.hashCode()) {
            case -2018402664:
                if (!ObjectFactories.isMixBlendMode(propName)) {
                    return;
                }
                // String props use instanceof instead of a cast. A null value, or a value of
                // another type, becomes null instead of throwing.
                viewManager.setMixBlendMode(view, value instanceof String ? (String) value : null);
                return;
            case -1989576717:
                if (!propName.equals("borderRightColor")) {
                    return;
                }
                // Border colour edges are numbered 0 for all sides, 1 left, 2 right, 3 top and 4
                // bottom, following the five border colour cases. A null value is passed on as
                // null without going through ColorConverter.
                viewManager.setBorderColor(view, 2, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case -1971292586:
                if (!propName.equals("borderRightWidth")) {
                    return;
                }
                // Border widths use the same edge numbering as the colours. They pass Float.NaN as
                // the last argument to toFloat, while translations, elevation and outline sizes
                // pass 0.
                viewManager.setBorderWidth(view, 2, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case -1952031867:
                if (!propName.equals("disableIntervalMomentum")) {
                    return;
                }
                // Boolean props call toBoolean with a last argument chosen per prop. Most flags
                // pass false. scrollEnabled, scrollsChildToFocus, joystickScrollEnabled and both
                // indicator flags pass true.
                viewManager.setDisableIntervalMomentum(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -1927569616:
                if (!propName.equals("preventScrollOutsideWindow")) {
                    return;
                }
                // The false passed here matches the defaultBoolean on
                // setPreventScrollOutsideWindow.
                viewManager.setPreventScrollOutsideWindow(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -1898517556:
                if (!ObjectFactories.isOnPointerEnterCapture(propName)) {
                    return;
                }
                // Every pointer and click event flag follows this shape: convert the value to a
                // boolean, choose the AppConstants entry for that event, then pass the view, the
                // constant and the flag to BaseViewManager.A08 instead of calling a setter on the
                // manager.
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_ENTER_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -1736848515:
                if (!propName.equals("snapToStart")) {
                    return;
                }
                viewManager.setSnapToStart(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -1729379382:
                if (!propName.equals("snapToInterval")) {
                    return;
                }
                // snapToInterval passes 0.0f to toFloat, the same value that decelerationRate
                // passes.
                viewManager.setSnapToInterval(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case -1721943862:
                if (!ObjectFactories.isTranslateX(propName)) {
                    return;
                }
                // translateX and translateY go through manager setters. scaleX, scaleY and
                // rotation are written straight onto the View.
                viewManager.setTranslateX(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case -1721943861:
                if (!ObjectFactories.isTranslateY(propName)) {
                    return;
                }
                viewManager.setTranslateY(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case -1589741021:
                if (!ObjectFactories.isShadowColor(propName)) {
                    return;
                }
                // One converted colour is used for both the ambient and the spot outline shadow,
                // so the two always match after this prop is set.
                argb = BooleanUtils.toShadowColor(view, value);
                view.setOutlineAmbientShadowColor(argb);
                view.setOutlineSpotShadowColor(argb);
                return;
            case -1553096443:
                if (!propName.equals("endFillColor")) {
                    return;
                }
                // endFillColor goes to setBottomFillColor through toFillColor, the same converter
                // backgroundColor uses, and not through ColorConverter.
                viewManager.setBottomFillColor(view, BooleanUtils.toFillColor(view, value));
                return;
            case -1489432511:
                if (!ObjectFactories.isOutlineColor(propName)) {
                    return;
                }
                // outlineColor, outlineWidth and outlineOffset are applied to the view by
                // BackgroundStyleHelper, while outlineStyle goes through the manager.
                BackgroundStyleHelper.setOutlineColor(view, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case -1474494833:
                if (!ObjectFactories.isOutlineStyle(propName)) {
                    return;
                }
                viewManager.setOutlineStyle(view, value instanceof String ? (String) value : null);
                return;
            case -1471148380:
                if (!ObjectFactories.isOutlineWidth(propName)) {
                    return;
                }
                BackgroundStyleHelper.setOutlineWidth(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case -1470826662:
                if (!propName.equals("borderTopColor")) {
                    return;
                }
                viewManager.setBorderColor(view, 3, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case -1452542531:
                if (!propName.equals("borderTopWidth")) {
                    return;
                }
                viewManager.setBorderWidth(view, 3, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case -1378933928:
                if (!propName.equals("scrollIndicatorInsets")) {
                    return;
                }
                // A value that is not a ReadableMap, including null, reaches
                // setScrollIndicatorInsets as null, which that setter treats as zero on every
                // side.
                viewManager.setScrollIndicatorInsets(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case -1351902487:
                if (!ObjectFactories.isOnClick(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.CLICK;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -1321236988:
                if (!propName.equals("overScrollMode")) {
                    return;
                }
                // Only a String value is passed on; any other type arrives at setOverScrollMode as
                // null.
                viewManager.setOverScrollMode(view, value instanceof String ? (String) value : null);
                return;
            case -1308858324:
                if (!propName.equals("borderBottomColor")) {
                    return;
                }
                viewManager.setBorderColor(view, 4, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case -1290574193:
                if (!propName.equals("borderBottomWidth")) {
                    return;
                }
                viewManager.setBorderWidth(view, 4, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case -1274492040:
                if (!ObjectFactories.isFilter(propName)) {
                    return;
                }
                // filter, transform, transformOrigin, boxShadow, snapToOffsets and
                // accessibilityActions take a ReadableArray; anything else is passed as null.
                viewManager.setFilter(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case -1267206133:
                if (!CompatUtils.isOpacityProp(propName)) {
                    return;
                }
                // opacity passes 1.0f as the last argument to toFloat, as do scaleX and scaleY.
                // Border sizes pass NaN and positional values pass 0.
                viewManager.setOpacity(view, BooleanUtils.toFloat(value, value, 1.0f));
                return;
            case -1247970794:
                if (!ObjectFactories.isOnPointerOutCapture(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_OUT_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -1228066334:
                if (!propName.equals("borderTopLeftRadius")) {
                    return;
                }
                // Corner radii use their own numbering: 0 for all corners, 1 top-left, 2
                // top-right, 3 bottom-right and 4 bottom-left, following the radius cases in this
                // switch.
                viewManager.setBorderRadius(view, 1, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case -1219666915:
                if (!ObjectFactories.isOnClickCapture(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.CLICK_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -1151046732:
                if (!propName.equals("scrollEnabled")) {
                    return;
                }
                // scrollEnabled passes true to toBoolean, unlike most flags here.
                viewManager.setScrollEnabled(view, BooleanUtils.toBoolean(value, value, true));
                return;
            case -1036769289:
                if (!ObjectFactories.isOnPointerMoveCapture(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_MOVE_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -994557277:
                if (!ObjectFactories.isScreenReaderFocusable(propName)) {
                    return;
                }
                // screenReaderFocusable is set directly on the View, with no manager call.
                view.setScreenReaderFocusable(BooleanUtils.toBoolean(value, value, false));
                return;
            case -908189618:
                if (!ObjectFactories.isScaleX(propName)) {
                    return;
                }
                view.setScaleX(BooleanUtils.toFloat(value, value, 1.0f));
                return;
            case -908189617:
                if (!ObjectFactories.isScaleY(propName)) {
                    return;
                }
                view.setScaleY(BooleanUtils.toFloat(value, value, 1.0f));
                return;
            case -877170387:
                if (!ObjectFactories.isTestId(propName)) {
                    return;
                }
                // testID goes to setTestId as a String, or null for any other type.
                viewManager.setTestId(view, value instanceof String ? (String) value : null);
                return;
            case -806378626:
                if (!propName.equals("snapToAlignment")) {
                    return;
                }
                viewManager.setSnapToAlignment(view, value instanceof String ? (String) value : null);
                return;
            case -781597262:
                if (!ObjectFactories.isTransformOrigin(propName)) {
                    return;
                }
                viewManager.setTransformOrigin(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case -502352363:
                if (!propName.equals("pagingEnabled")) {
                    return;
                }
                viewManager.setPagingEnabled(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -454130068:
                if (!propName.equals("contentOffset")) {
                    return;
                }
                // Declared as Map in getProperties, this arrives here as a ReadableMap or null.
                viewManager.setContentOffset(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case -293492298:
                if (!propName.equals("pointerEvents")) {
                    return;
                }
                viewManager.setPointerEvents(view, value instanceof String ? (String) value : null);
                return;
            case -252105751:
                if (!propName.equals("removeClippedSubviews")) {
                    return;
                }
                viewManager.setRemoveClippedSubviews(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -242276144:
                if (!propName.equals("borderLeftColor")) {
                    return;
                }
                viewManager.setBorderColor(view, 1, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case -223992013:
                if (!propName.equals("borderLeftWidth")) {
                    return;
                }
                viewManager.setBorderWidth(view, 1, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case -220307356:
                if (!propName.equals("scrollPerfTag")) {
                    return;
                }
                viewManager.setScrollPerfTag(view, value instanceof String ? (String) value : null);
                return;
            case -127745027:
                if (!propName.equals("nestedScrollEnabled")) {
                    return;
                }
                // nestedScrollEnabled is the only branch that checks view for null. When the view
                // is null, the converted flag is dropped.
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                if (view != null) {
                    view.setNestedScrollingEnabled(booleanValue);
                    return;
                } else {
                    return;
                }
            case -112141555:
                if (!ObjectFactories.isOnPointerLeaveCapture(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_LEAVE_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case -101663499:
                if (!ObjectFactories.isAccessibilityHint(propName)) {
                    return;
                }
                viewManager.setAccessibilityHint(view, value instanceof String ? (String) value : null);
                return;
            case -101359900:
                if (!ObjectFactories.isAccessibilityRole(propName)) {
                    return;
                }
                viewManager.setAccessibilityRole(view, value instanceof String ? (String) value : null);
                return;
            case -80891667:
                if (!ObjectFactories.isRenderToHardwareTexture(propName)) {
                    return;
                }
                viewManager.setRenderToHardwareTexture(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case -40300674:
                if (!ObjectFactories.isRotation(propName)) {
                    return;
                }
                view.setRotation(BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case -4379043:
                if (!ObjectFactories.isElevation(propName)) {
                    return;
                }
                viewManager.setElevation(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case 3506294:
                if (!ObjectFactories.isRole(propName)) {
                    return;
                }
                viewManager.setRole(view, value instanceof String ? (String) value : null);
                return;
            case 17941018:
                if (!ObjectFactories.isOnPointerEnter(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_ENTER;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 24119801:
                if (!ObjectFactories.isOnPointerLeave(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_LEAVE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 36255470:
                if (!ObjectFactories.isAccessibilityLiveRegion(propName)) {
                    return;
                }
                viewManager.setAccessibilityLiveRegion(view, value instanceof String ? (String) value : null);
                return;
            case 132353428:
                if (!ObjectFactories.isOnPointerOverCapture(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_OVER_CAPTURE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 212703926:
                if (!propName.equals("snapToEnd")) {
                    return;
                }
                viewManager.setSnapToEnd(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case 234820955:
                if (!propName.equals("maintainVisibleContentPosition")) {
                    return;
                }
                viewManager.setMaintainVisibleContentPosition(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case 317346576:
                if (!ObjectFactories.isOnPointerOut(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_OUT;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 333432965:
                if (!propName.equals("borderTopRightRadius")) {
                    return;
                }
                viewManager.setBorderRadius(view, 2, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case 529642498:
                if (!propName.equals("overflow")) {
                    return;
                }
                viewManager.setOverflow(view, value instanceof String ? (String) value : null);
                return;
            case 581268560:
                if (!propName.equals("borderBottomLeftRadius")) {
                    return;
                }
                viewManager.setBorderRadius(view, 4, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case 588239831:
                if (!propName.equals("borderBottomRightRadius")) {
                    return;
                }
                viewManager.setBorderRadius(view, 3, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case 627277852:
                if (!propName.equals("fadingEdgeLength")) {
                    return;
                }
                // The raw value is wrapped in a DynamicValue without conversion, so the setter
                // decides how to read it.
                viewManager.setFadingEdgeLength(view, new DynamicValue(value));
                return;
            case 692181369:
                if (!propName.equals("sendMomentumEvents")) {
                    return;
                }
                viewManager.setSendMomentumEvents(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case 722830999:
                if (!propName.equals("borderColor")) {
                    return;
                }
                viewManager.setBorderColor(view, 0, value != null ? ColorConverter.toColor(view, value) : null);
                return;
            case 737768677:
                if (!propName.equals("borderStyle")) {
                    return;
                }
                viewManager.setBorderStyle(view, value instanceof String ? (String) value : null);
                return;
            case 741115130:
                if (!propName.equals("borderWidth")) {
                    return;
                }
                viewManager.setBorderWidth(view, 0, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case 743055051:
                if (!ObjectFactories.isBoxShadow(propName)) {
                    return;
                }
                BackgroundStyleHelper.setBoxShadow(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case 746986311:
                if (!ObjectFactories.isImportantForAccessibility(propName)) {
                    return;
                }
                viewManager.setImportantForAccessibility(view, value instanceof String ? (String) value : null);
                return;
            case 1052666732:
                if (!ObjectFactories.isTransform(propName)) {
                    return;
                }
                viewManager.setTransform(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case 1146842694:
                if (!ObjectFactories.isAccessibilityLabel(propName)) {
                    return;
                }
                viewManager.setAccessibilityLabel(view, value instanceof String ? (String) value : null);
                return;
            case 1153872867:
                if (!ObjectFactories.isViewState(propName)) {
                    return;
                }
                viewManager.setViewState(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case 1156088003:
                if (!ObjectFactories.isAccessibilityValue(propName)) {
                    return;
                }
                viewManager.setAccessibilityValue(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case 1231263596:
                if (!propName.equals("showsStartingScrollIndicator")) {
                    return;
                }
                // Passing true here matches defaultBoolean = true on
                // setShowsStartingScrollIndicator.
                viewManager.setShowsStartingScrollIndicator(view, BooleanUtils.toBoolean(value, value, true));
                return;
            case 1247744079:
                if (!ObjectFactories.isOnPointerMove(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_MOVE;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 1247809874:
                if (!ObjectFactories.isOnPointerOver(propName)) {
                    return;
                }
                booleanValue = BooleanUtils.toBoolean(value, value, false);
                num = AppConstants.POINTER_OVER;
                BaseViewManager.A08(view, num, booleanValue);
                return;
            case 1287124693:
                if (!ObjectFactories.isBackgroundColor(propName)) {
                    return;
                }
                // backgroundColor uses toFillColor, the same converter as endFillColor.
                viewManager.setBackgroundColor(view, BooleanUtils.toFillColor(view, value));
                return;
            case 1307571160:
                if (!propName.equals("joystickScrollEnabled")) {
                    return;
                }
                // Passing true here matches defaultBoolean = true on setJoystickScrollEnabled.
                viewManager.setJoystickScrollEnabled(view, BooleanUtils.toBoolean(value, value, true));
                return;
            case 1349188574:
                if (!CompatUtils.isBorderRadiusProp(propName)) {
                    return;
                }
                // borderRadius uses index 0, the all-corners slot in the radius numbering.
                viewManager.setBorderRadius(view, 0, BooleanUtils.toFloat(value, value, Float.NaN));
                return;
            case 1407295349:
                if (!ObjectFactories.isOutlineOffset(propName)) {
                    return;
                }
                BackgroundStyleHelper.setOutlineOffset(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            case 1505602511:
                if (!ObjectFactories.isAccessibilityActions(propName)) {
                    return;
                }
                viewManager.setAccessibilityActions(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case 1761903244:
                if (!ObjectFactories.isAccessibilityCollection(propName)) {
                    return;
                }
                viewManager.setAccessibilityCollection(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case 1765057735:
                if (!propName.equals("scrollsChildToFocus")) {
                    return;
                }
                viewManager.setScrollsChildToFocus(view, BooleanUtils.toBoolean(value, value, true));
                return;
            case 1782490647:
                if (!propName.equals("scrollEventThrottle")) {
                    return;
                }
                // The only integer prop in this switch, converted by StringUtils.toInt with 0 as
                // its last argument.
                viewManager.setScrollEventThrottle(view, StringUtils.toInt(value, value, 0));
                return;
            case 1865277756:
                if (!ObjectFactories.isCustomStyleProp(propName)) {
                    return;
                }
                // Custom style props pass the view, the manager and the raw value to
                // ContextHolder.applyCustomStyle without any conversion.
                ContextHolder.applyCustomStyle(view, viewManager, value);
                return;
            case 1915931784:
                if (!propName.equals("showsHorizontalScrollIndicator")) {
                    return;
                }
                viewManager.setShowsHorizontalScrollIndicator(view, BooleanUtils.toBoolean(value, value, true));
                return;
            case 1916735823:
                if (!propName.equals("persistentScrollbar")) {
                    return;
                }
                viewManager.setPersistentScrollbar(view, BooleanUtils.toBoolean(value, value, false));
                return;
            case 1979636379:
                if (!propName.equals("snapToOffsets")) {
                    return;
                }
                // snapToOffsets is passed on only when it is a ReadableArray.
                viewManager.setSnapToOffsets(view, value instanceof ReadableArray ? (ReadableArray) value : null);
                return;
            case 1993034687:
                if (!ObjectFactories.isAccessibilityCollectionItem(propName)) {
                    return;
                }
                viewManager.setAccessibilityCollectionItem(view, value instanceof ReadableMap ? (ReadableMap) value : null);
                return;
            case 2045685618:
                if (!ObjectFactories.isNativeId(propName)) {
                    return;
                }
                viewManager.setNativeId(view, value instanceof String ? (String) value : null);
                return;
            case 2129019807:
                if (!propName.equals("decelerationRate")) {
                    return;
                }
                viewManager.setDecelerationRate(view, BooleanUtils.toFloat(value, value, 0.0f));
                return;
            // A name whose hash code matches no case is ignored without error, just like a name
            // that fails the check inside a case.
            default:
                return;
        }
    }
}
