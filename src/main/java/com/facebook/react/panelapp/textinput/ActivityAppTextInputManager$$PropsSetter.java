/*
 * Maps text input property names onto ActivityAppTextInputManager setters for one BaseEditText
 * view. getProperties fills a name-to-type table. Part of it is written by hand, and part comes
 * from helper calls that add whole groups and return type names that are reused further down.
 * setProperty casts the view and manager, switches on the property name, reshapes the raw value
 * into what the target setter takes, and returns. The class has no fields, so no state carries
 * over between calls and the two methods can run in any order.
 */
package com.facebook.react.panelapp.textinput;

import app.core.AccessibilityHelper;
import app.core.AppConstants;
import app.core.AtomicFactory;
import app.core.BaseEditText;
import app.core.BooleanUtils;
import core.ColorResolver;
import core.ContextHolder;
import app.core.DynamicValue;
import app.core.StringUtils;
import core.ViewStyleHelper;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater.ViewManagerSetter;

import java.util.Map;

/**
 * The generic arguments name the manager and BaseEditText, so the casts at the top of setProperty
 * must agree with them.
 */
@SuppressWarnings("all")
public class ActivityAppTextInputManager$$PropsSetter
    implements ViewManagerSetter<ActivityAppTextInputManager, BaseEditText
    >
{
    @Override
    public final void getProperties(final Map<String, String> props)
    {
        props.put("acceptDragAndDropTypes", "Array");
        props.put("accessibilityActions", "Array");
        // putStringType adds its own entries and also returns the type name used for each plain
        // string prop below, for example autoComplete, fontFamily, keyboardType and placeholder.
        final String stringType = BooleanUtils.putStringType(props);
        BooleanUtils.putFlagTypes(props);
        props.put("allowFontScaling", "boolean");
        props.put("autoCapitalize", "Dynamic");
        props.put("autoComplete", stringType);
        props.put("autoCorrect", "boolean");
        props.put("autoFocus", "boolean");
        // The returned name is shared by color, cursorColor, highlightColor, placeholderTextColor
        // and underlineColorAndroid, so these five always carry the same type.
        final String colorType = StringUtils.putColorType(props);
        BooleanUtils.putStyleTypes(props);
        props.put("caretHidden", "boolean");
        props.put("color", colorType);
        props.put("contextMenuHidden", "boolean");
        props.put("cursorColor", colorType);
        props.put("customMenuItems", "Array");
        props.put("disableCompositionUnderlines", "boolean");
        props.put("disableFullscreenUI", "boolean");
        props.put("editable", "boolean");
        // elevation goes through a helper that takes the name and type explicitly, unlike the
        // direct puts around it.
        BooleanUtils.putType("elevation", "number", props);
        props.put("fontFamily", stringType);
        props.put("fontSize", "number");
        props.put("fontStyle", stringType);
        props.put("fontVariant", "Array");
        props.put("fontWeight", stringType);
        props.put("highlightColor", colorType);
        props.put("highlightRanges", "Array");
        props.put("hitSlop", "Dynamic");
        props.put("importantForAccessibility", stringType);
        props.put("importantForAutofill", stringType);
        props.put("includeFontPadding", "boolean");
        props.put("inlineImageLeft", stringType);
        props.put("inlineImagePadding", "number");
        props.put("isLongClickable", "boolean");
        props.put("keyboardOffsetX", "number");
        props.put("keyboardOffsetY", "number");
        props.put("keyboardType", stringType);
        props.put("letterSpacing", "number");
        props.put("lineHeight", "number");
        props.put("mask", stringType);
        // The accessibility props that setProperty handles, such as accessibilityHint and
        // accessibilityRole, are not put by hand in this method. Only this helper call covers that
        // group here.
        AccessibilityHelper.putAccessibilityTypes(props);
        // onKeyPress is registered through putEventType, while onScroll and onSelectionChange just
        // below are put by hand as boolean.
        BooleanUtils.putEventType("onKeyPress", props);
        props.put("onScroll", "boolean");
        props.put("onSelectionChange", "boolean");
        // Layout, transform and dimension entries are added in bulk by helper calls here and at
        // the transform step below, so those names do not appear as literals in this method.
        BooleanUtils.putLayoutTypes(props);
        props.put("overflow", stringType);
        props.put("placeholder", stringType);
        props.put("placeholderTextColor", colorType);
        props.put("renderToHardwareTextureAndroid", "boolean");
        props.put("returnKeyLabel", stringType);
        props.put("returnKeyType", stringType);
        BooleanUtils.putTransformTypes(props);
        AtomicFactory.putDimensionTypes(props);
        props.put("translateX", "number");
        props.put("translateY", "number");
        props.put("underlineColorAndroid", colorType);
        props.put("zIndex", "number");
    }

    /**
     * Applies one property to one view. prop selects the case, and value is the raw bridge value,
     * which may be null. Each case decides on its own what null or a wrongly typed value turns
     * into before calling the setter.
     */
    @Override
    @SuppressWarnings("checkstyle:MethodLength")
    public final void setProperty(
        final View view, final ViewManager viewManager, final Object value, final String prop
    )
    {
        // Both casts throw ClassCastException when handed a different manager or view type. In
        // that case no property is applied.
        final ActivityAppTextInputManager manager = (ActivityAppTextInputManager) viewManager;
        final BaseEditText editText = (BaseEditText) view;
        // Java's switch on a String throws NullPointerException for a null prop, so callers must
        // always supply a name.
        switch(prop)
        {
            // Array props pass the value through only when it is a ReadableArray. Anything else,
            // including null, reaches the setter as null, so a wrongly typed value is treated the
            // same as an empty one.
            case "acceptDragAndDropTypes":
                manager.setAcceptDragAndDropTypes(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            case "accessibilityActions":
                manager.setAccessibilityActions(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            // The same rule holds for map props: only a ReadableMap gets through, and any other
            // value becomes null.
            case "accessibilityCollection":
                manager.setAccessibilityCollection(
                    editText,
                    value instanceof ReadableMap
                    ? ((ReadableMap) value)
                    : null
                );
                return;
            case "accessibilityCollectionItem":
                manager.setAccessibilityCollectionItem(
                    editText,
                    value instanceof ReadableMap
                    ? ((ReadableMap) value)
                    : null
                );
                return;
            // For string props only a String gets through. For example, the number 5 given as
            // accessibilityHint reaches setAccessibilityHint as null.
            case "accessibilityHint":
                manager.setAccessibilityHint(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "accessibilityLabel":
                manager.setAccessibilityLabel(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "accessibilityLiveRegion":
                manager.setAccessibilityLiveRegion(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "accessibilityRole":
                manager.setAccessibilityRole(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // The prop name accessibilityState calls setViewState, so the prop name and the setter
            // name do not match. Search by prop name when tracing this one.
            case "accessibilityState":
                manager.setViewState(
                    editText,
                    value instanceof ReadableMap
                    ? ((ReadableMap) value)
                    : null
                );
                return;
            // Unlike the other accessibility cases, the raw value is handed unchanged, together
            // with the manager, to ContextHolder.setLabelledBy, which reads it in its own way.
            case "accessibilityLabelledBy":
                ContextHolder.setLabelledBy(editText, manager, value);
                return;
            case "accessibilityValue":
                manager.setAccessibilityValue(
                    editText,
                    value instanceof ReadableMap
                    ? ((ReadableMap) value)
                    : null
                );
                return;
            // Booleans go through BooleanUtils.getBoolean, which receives the value twice plus a
            // third argument that differs per prop: true here, false for autoFocus.
            case "allowFontScaling":
                manager.setAllowFontScaling(
                    editText,
                    BooleanUtils.getBoolean(value, value, true)
                );
                return;
            // The raw value is wrapped in a DynamicValue whatever its type, so setAutoCapitalize
            // has to inspect the type itself.
            case "autoCapitalize":
                manager.setAutoCapitalize(
                    editText,
                    new DynamicValue(value)
                );
                return;
            // The prop autoComplete is routed to setTextContentType.
            case "autoComplete":
                manager.setTextContentType(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // autoCorrect keeps three states. A null value stays null instead of being converted,
            // and any other value is parsed by getBoolean. The setter therefore receives a Boolean
            // that can tell unset apart from false.
            case "autoCorrect":
                manager.setAutoCorrect(
                    editText,
                    value != null
                    ? BooleanUtils.getBoolean(value, value, false)
                    : null
                );
                return;
            case "autoFocus":
                manager.setAutoFocus(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            // backgroundColor converts through BooleanUtils.getColor with the view. It does not
            // use the null-guarded ColorResolver path taken by the border and text color cases.
            case "backgroundColor":
                manager.setBackgroundColor(
                    editText,
                    BooleanUtils.getColor(editText, value)
                );
                return;
            // Border colors share setBorderColor and differ by index: 0 is borderColor, 1 left, 2
            // right, 3 top and 4 bottom. A null value is passed on as null rather than being
            // resolved.
            case "borderBottomColor":
                manager.setBorderColor(
                    editText,
                    4,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            // Radii use their own index order: 0 is borderRadius, 1 top-left, 2 top-right, 3
            // bottom-right and 4 bottom-left. For example, bottom-right is 3 here, while index 3
            // means top in the color and width cases.
            case "borderBottomLeftRadius":
                manager.setBorderRadius(
                    editText,
                    4,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderBottomRightRadius":
                manager.setBorderRadius(
                    editText,
                    3,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            // Widths use the same index order as colors (0 all, 1 left, 2 right, 3 top, 4 bottom),
            // and Float.NaN is the third getFloat argument.
            case "borderBottomWidth":
                manager.setBorderWidth(
                    editText,
                    4,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderColor":
                manager.setBorderColor(
                    editText,
                    0,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "borderLeftColor":
                manager.setBorderColor(
                    editText,
                    1,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "borderLeftWidth":
                manager.setBorderWidth(
                    editText,
                    1,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderRadius":
                manager.setBorderRadius(
                    editText,
                    0,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderRightColor":
                manager.setBorderColor(
                    editText,
                    2,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "borderRightWidth":
                manager.setBorderWidth(
                    editText,
                    2,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderStyle":
                manager.setBorderStyle(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "borderTopColor":
                manager.setBorderColor(
                    editText,
                    3,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "borderTopLeftRadius":
                manager.setBorderRadius(
                    editText,
                    1,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderTopRightRadius":
                manager.setBorderRadius(
                    editText,
                    2,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderTopWidth":
                manager.setBorderWidth(
                    editText,
                    3,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            case "borderWidth":
                manager.setBorderWidth(
                    editText,
                    0,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            // boxShadow goes to a static ViewStyleHelper method instead of a manager setter.
            case "boxShadow":
                ViewStyleHelper.setBoxShadow(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            case "caretHidden":
                manager.setCaretHidden(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            // Text and cursor colors follow the null-guarded pattern: null stays null, and any
            // other value is resolved against the view by ColorResolver.
            case "color":
                manager.setColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "contextMenuHidden":
                manager.setContextMenuHidden(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "cursorColor":
                manager.setCursorColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "customMenuItems":
                manager.setCustomMenuItems(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            // The third argument here, true, equals the defaultBoolean declared on the manager's
            // @ReactProp for disableCompositionUnderlines.
            case "disableCompositionUnderlines":
                manager.setDisableCompositionUnderlines(
                    editText,
                    BooleanUtils.getBoolean(value, value, true)
                );
                return;
            case "disableFullscreenUI":
                manager.setDisableFullscreenUI(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "editable":
                manager.setEditable(
                    editText,
                    BooleanUtils.getBoolean(value, value, true)
                );
                return;
            // elevation, letterSpacing and the keyboard offsets pass 0.0f as the third getFloat
            // argument, unlike the border floats, which pass Float.NaN.
            case "elevation":
                manager.setElevation(
                    editText,
                    BooleanUtils.getFloat(value, value, 0.0f)
                );
                return;
            case "filter":
                manager.setFilter(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            case "fontFamily":
                manager.setFontFamily(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // fontSize is converted only when the value is a Double. Any other value, null
            // included, sets exactly 14.0f. For example, 18.0 goes through
            // AccessibilityHelper.toFloat, while the string "18" yields 14.0f.
            case "fontSize":
                manager.setFontSize(
                    editText, value instanceof Double
                    ? AccessibilityHelper.toFloat(value)
                    : 14.0f
                );
                return;
            case "fontStyle":
                manager.setFontStyle(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "fontVariant":
                manager.setFontVariant(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            case "fontWeight":
                manager.setFontWeight(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // getColor produces an int here because setTextHighlightColor takes a primitive int
            // and cannot receive null.
            case "highlightColor":
                manager.setTextHighlightColor(
                    editText,
                    BooleanUtils.getColor(editText, value)
                );
                return;
            case "highlightRanges":
                manager.setHighlightRanges(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            // The value is wrapped as a DynamicValue so that setHitSlop can branch on whether it
            // holds a map, a number or something else.
            case "hitSlop":
                manager.setHitSlop(
                    editText,
                    new DynamicValue(value)
                );
                return;
            case "importantForAccessibility":
                manager.setImportantForAccessibility(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "importantForAutofill":
                manager.setImportantForAutofill(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "includeFontPadding":
                manager.setIncludeFontPadding(
                    editText,
                    BooleanUtils.getBoolean(value, value, true)
                );
                return;
            case "inlineImageLeft":
                manager.setInlineImageLeft(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // Integer props go through StringUtils.getInt, with 0 as the third argument here and
            // for lineHeight.
            case "inlineImagePadding":
                manager.setInlineImagePadding(
                    editText,
                    StringUtils.getInt(value, value, 0)
                );
                return;
            // The third argument, false, equals the defaultBoolean on the manager's @ReactProp for
            // isLongClickable.
            case "isLongClickable":
                manager.setIsLongClickable(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "keyboardOffsetX":
                manager.setKeyboardOffsetX(
                    editText,
                    BooleanUtils.getFloat(value, value, 0.0f)
                );
                return;
            case "keyboardOffsetY":
                manager.setKeyboardOffsetY(
                    editText,
                    BooleanUtils.getFloat(value, value, 0.0f)
                );
                return;
            case "keyboardType":
                manager.setKeyboardType(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "letterSpacing":
                manager.setLetterSpacing(
                    editText,
                    BooleanUtils.getFloat(value, value, 0.0f)
                );
                return;
            case "lineHeight":
                manager.setLineHeight(
                    editText,
                    StringUtils.getInt(value, value, 0)
                );
                return;
            case "mask":
                manager.setMask(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // maxFontSizeMultiplier passes Float.NaN, like the border floats.
            case "maxFontSizeMultiplier":
                manager.setMaxFontSizeMultiplier(
                    editText,
                    BooleanUtils.getFloat(value, value, Float.NaN)
                );
                return;
            // maxLength keeps three states. Null stays a null Integer, and anything else is parsed
            // by getInt and boxed, so the setter can tell no limit apart from a number.
            case "maxLength":
                manager.setMaxLength(
                    editText,
                    value != null
                    ? Integer.valueOf(StringUtils.getInt(value, value, 0))
                    : null
                );
                return;
            case "mixBlendMode":
                manager.setMixBlendMode(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "multiline":
                manager.setMultiline(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "nativeID":
                manager.setNativeId(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // numberOfLines passes 1 as the third getInt argument, unlike the other integer props,
            // which pass 0.
            case "numberOfLines":
                manager.setNumLines(
                    editText,
                    StringUtils.getInt(value, value, 1)
                );
                return;
            // Click and pointer event flags do not call a manager setter. They call the static
            // BaseViewManager.A08 with the view, one AppConstants key per event (capture variants
            // have their own keys) and the parsed flag.
            case "onClick":
                BaseViewManager.A08(
                    editText, AppConstants.ON_CLICK, BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onClickCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_CLICK_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            // onContentSizeChange and onKeyPress, by contrast, go through manager setters.
            case "onContentSizeChange":
                manager.setOnContentSizeChange(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onKeyPress":
                manager.setOnKeyPress(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerEnter":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_ENTER,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerEnterCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_ENTER_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerLeave":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_LEAVE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerLeaveCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_LEAVE_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerMove":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_MOVE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerMoveCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_MOVE_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerOver":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_OVER,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerOverCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_OVER_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerOut":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_OUT,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onPointerOutCapture":
                BaseViewManager.A08(
                    editText, AppConstants.ON_POINTER_OUT_CAPTURE,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onScroll":
                manager.setOnScroll(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "onSelectionChange":
                manager.setOnSelectionChange(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            // opacity passes 1.0f as the third getFloat argument.
            case "opacity":
                manager.setOpacity(
                    editText,
                    BooleanUtils.getFloat(value, value, 1.0f)
                );
                return;
            // Outline color, offset and width go to static ViewStyleHelper methods, while
            // outlineStyle below goes through the manager. A change to outline handling has to
            // account for both routes.
            case "outlineColor":
                ViewStyleHelper.setOutlineColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "outlineOffset":
                ViewStyleHelper.setOutlineOffset(editText, BooleanUtils.getFloat(value, value, 0.0f));
                return;
            case "outlineStyle":
                manager.setOutlineStyle(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "outlineWidth":
                ViewStyleHelper.setOutlineWidth(editText, BooleanUtils.getFloat(value, value, 0.0f));
                return;
            case "overflow":
                manager.setOverflow(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "placeholder":
                manager.setPlaceholder(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "placeholderTextColor":
                manager.setPlaceholderTextColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "renderToHardwareTextureAndroid":
                manager.setRenderToHardwareTexture(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "returnKeyLabel":
                manager.setReturnKeyLabel(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "returnKeyType":
                manager.setReturnKeyType(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "role":
                manager.setRole(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // rotation, scaleX and scaleY are set directly with the android.view.View setters,
            // bypassing the manager. translateX and translateY further down do go through the
            // manager.
            case "rotation":
                editText.setRotation(BooleanUtils.getFloat(value, value, 0.0f));
                return;
            case "scaleX":
                editText.setScaleX(BooleanUtils.getFloat(value, value, 1.0f));
                return;
            case "scaleY":
                editText.setScaleY(BooleanUtils.getFloat(value, value, 1.0f));
                return;
            // screenReaderFocusable is also set directly on the view.
            case "screenReaderFocusable":
                editText.setScreenReaderFocusable(BooleanUtils.getBoolean(value, value, false));
                return;
            case "secureTextEntry":
                manager.setSecureTextEntry(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "selectTextOnFocus":
                manager.setSelectTextOnFocus(
                    editText,
                    BooleanUtils.getBoolean(value, value, false)
                );
                return;
            case "selectionColor":
                manager.setSelectionColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "selectionHandleColor":
                manager.setSelectionHandleColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            case "shadowColor":
                // The color is computed once and applied to both the ambient and the spot outline
                // shadow, so the two always match after this prop. The local variable stays in
                // scope for the rest of the switch, so no later case can reuse the name.
                final int shadowColor = BooleanUtils.getShadowColor(editText, value);
                editText.setOutlineAmbientShadowColor(shadowColor);
                editText.setOutlineSpotShadowColor(shadowColor);
                return;
            // The prop showSoftInputOnFocus calls showKeyboardOnFocus, with true as the third
            // getBoolean argument.
            case "showSoftInputOnFocus":
                manager.showKeyboardOnFocus(
                    editText,
                    BooleanUtils.getBoolean(value, value, true)
                );
                return;
            case "submitBehavior":
                manager.setSubmitBehavior(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "testID":
                manager.setTestId(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "textAlign":
                manager.setTextAlign(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "textAlignVertical":
                manager.setTextAlignVertical(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            case "textDecorationLine":
                manager.setTextDecorationLine(
                    editText,
                    value instanceof String
                    ? ((String) value)
                    : null
                );
                return;
            // transform and transformOrigin both follow the ReadableArray-or-null rule.
            case "transform":
                manager.setTransform(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            case "transformOrigin":
                manager.setTransformOrigin(
                    editText,
                    value instanceof ReadableArray
                    ? ((ReadableArray) value)
                    : null
                );
                return;
            // The translations go through manager setters, unlike rotation and scale above.
            case "translateX":
                manager.setTranslateX(editText, BooleanUtils.getFloat(value, value, 0.0f));
                return;
            case "translateY":
                manager.setTranslateY(editText, BooleanUtils.getFloat(value, value, 0.0f));
                return;
            case "underlineColorAndroid":
                manager.setUnderlineColor(
                    editText,
                    value != null
                    ? ColorResolver.resolveColor(editText, value)
                    : null
                );
                return;
            // Names with no case above, such as a misspelled prop, end here and are dropped
            // without error. A new prop has no effect until it gets its own case.
            default:
                return;
        }
    }
}
