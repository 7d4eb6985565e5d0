/*
 * Extends React Native's text input manager so that each view it creates is a HighlightEditText
 * carrying extra state: keyboard offsets, a mask, custom menu items, highlight ranges, a hit slop
 * rectangle and a highlight color. The @ReactProp setters cast the incoming BaseEditText to
 * HighlightEditText and write a field or call a setter on it. Those casts hold for views built by
 * the view factory below. The event map adds one custom menu event on top of the inherited ones.
 */
package com.facebook.react.panelapp.textinput;

import app.core.AtomicFactory;
import app.core.CompatUtils;
import app.core.DensityUtil;
import app.core.EmptyList;
import app.core.HighlightEditText;
import core.IntIterator;
import core.IntRange;
import app.core.Logger3;
import app.core.MathUtils;
import app.core.Pair2;
import app.core.ReactContext2;
import app.core.BaseEditText;
import app.core.ReactContext4;
import core.TextInputHelper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.textinput.ReactTextInputManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActivityAppTextInputManager extends ReactTextInputManager
{
    public ActivityAppTextInputManager(@NonNull final ReactContext2 reactContext)
    {
        // Passes null to the parent constructor, then stores a TextInputHelper built from the
        // given context in the inherited field.
        super(null);

        A00 = new TextInputHelper(reactContext);
    }

    /**
     * Every view this manager builds is a HighlightEditText, which is what the casts in the
     * setters rely on.
     */
    @Override
    public final @NonNull View A0Q(final @NonNull ReactContext4 context)
    {
        return new HighlightEditText(context);
    }

    /**
     * Detaches the view's own textWatcher. The cast throws for a view of any other type.
     */
    @Override
    public final void A0X(final @NonNull View view)
    {
        final BaseEditText editText = (BaseEditText) view;

        ((HighlightEditText) editText).removeTextChangedListener(((HighlightEditText) editText).textWatcher);
    }

    @Override
    public final @NonNull Map<String, Object> A0U()
    {
        // The parent's map is copied into a new LinkedHashMap, and a null result is replaced by a
        // fresh one, so the put below never modifies the map the parent returned.
        Map<String, Object> eventTypes = super.A0U();
        if(eventTypes != null)
            eventTypes = new LinkedHashMap<>(eventTypes);
        else
            eventTypes = CompatUtils.newLinkedHashMap();

        // Maps the native event name topCustomMenuItemSelected to the JavaScript handler
        // onCustomMenuItemSelected.
        eventTypes.put("topCustomMenuItemSelected", Pair2.mapOf("registrationName", "onCustomMenuItemSelected"));

        return eventTypes;
    }

    @ReactProp(defaultBoolean = false, name = "isLongClickable")
    public final void setIsLongClickable(final @NonNull BaseEditText textInput, final boolean isLongClickable)
    {
        // Sets the flag directly through View.setLongClickable.
        textInput.setLongClickable(isLongClickable);
    }
    
    @ReactProp(name = "keyboardOffsetX")
    public final void setKeyboardOffsetX(final @NonNull BaseEditText textInput, final float offsetX)
    {
        ((HighlightEditText) textInput).keyboardOffsetX = offsetX;
    }
    
    @ReactProp(name = "keyboardOffsetY")
    public final void setKeyboardOffsetY(final @NonNull BaseEditText textInput, final float offsetY)
    {
        ((HighlightEditText) textInput).keyboardOffsetY = offsetY;
    }

    @ReactProp(name = "customMenuItems")
    public final void setCustomMenuItems(
        final @NonNull BaseEditText textInput, final @Nullable ReadableArray readableArray
    )
    {
        // A null array yields the shared empty list instead of null, so the view always receives a
        // list.
        List customMenuItemList = EmptyList.INSTANCE;
        if(readableArray != null)
        {
            final int start = 0;
            final IntRange range = MathUtils.range(start, readableArray.size());
            final ArrayList newList = CompatUtils.newArrayList();

            // The list is attached before it is filled, so the same object, with every item added
            // by AtomicFactory.addCustomMenuItem, is what reaches the view.
            customMenuItemList = newList;

            final Iterator it = range.iterator();
            while(it.hasNext())
            {
                final int index = ((IntIterator) it).nextInt();
                AtomicFactory.addCustomMenuItem(readableArray, newList, index);
            }
        }

        ((HighlightEditText) textInput).setCustomMenuItems(customMenuItemList);
    }

    @ReactProp(defaultBoolean = true, name = "disableCompositionUnderlines")
    public final void setDisableCompositionUnderlines(
        final @NonNull BaseEditText textInput, final boolean disableUnderlines
    )
    {
        ((HighlightEditText) textInput).disableCompositionUnderlines = disableUnderlines;
    }

    @ReactProp(name = "mask")
    public final void setMask(final @NonNull BaseEditText textInput, final @Nullable String mask)
    {
        ((HighlightEditText) textInput).mask = mask;
    }

    @ReactProp(name = "highlightRanges")
    public final void setHighlightRanges(
        final @NonNull BaseEditText textInput, final @Nullable ReadableArray readableArray
    )
    {
        // Builds one pair per entry: offset read through AtomicFactory.getKeyInt and length read
        // by getInt. For example, [{offset: 2, length: 3}, null] yields a single pair built from 2
        // and 3.
        List highlightRanges = EmptyList.INSTANCE;
        if(readableArray != null)
        {
            final int start = 0;
            final IntRange range = MathUtils.range(start, readableArray.size());
            final ArrayList highlightRangeList = CompatUtils.newArrayList();

            highlightRanges = highlightRangeList;

            final Iterator it = range.iterator();
            while(it.hasNext())
            {
                final int index = ((IntIterator) it).nextInt();

                final ReadableMap readableMap = readableArray.getMap(index);
                // Null entries are skipped rather than failing, so the list can be shorter than
                // the array.
                if(readableMap != null)
                    highlightRangeList.add(
                        Pair2.of(
                            AtomicFactory.getKeyInt(readableMap, "offset"), readableMap.getInt("length")
                        )
                    );
            }
        }

        ((HighlightEditText) textInput).setHighlightRanges(highlightRanges);
    }

    @ReactProp(name = "hitSlop")
    public final void setHitSlop(final @NonNull BaseEditText textInput, final @NonNull Dynamic value)
    {
        Rect hitSlopRect = null;
        switch(value.getType())
        {
            case Map:
                final ReadableMap hitSlop = value.asMap();
                // A null map gives a zero rectangle, not null, so it sets no slop instead of
                // clearing the field.
                if(hitSlop == null)
                {
                    hitSlopRect = new Rect(0, 0, 0, 0);
                    break;
                }

                // Each missing key counts as 0. For example, {left: 8} takes left from
                // DensityUtil.getPx and sets top, right and bottom to 0.
                final int left;
                if(hitSlop.hasKey("left"))
                    left = (int) DensityUtil.getPx(hitSlop, "left");
                else
                    left = 0;

                final int top;
                if(hitSlop.hasKey("top"))
                    top = (int) DensityUtil.getPx(hitSlop, "top");
                else
                    top = 0;

                final int right;
                if(hitSlop.hasKey("right"))
                    right = (int) DensityUtil.getPx(hitSlop, "right");
                else
                    right = 0;

                final int bottom;
                if(hitSlop.hasKey("bottom"))
                    bottom = (int) DensityUtil.getPx(hitSlop, "bottom");
                else
                    bottom = 0;

                hitSlopRect = new Rect(left, top, right, bottom);
                break;
            case Number:
                // A single number applies the same inset to all four sides. The int cast drops any
                // fraction left after DensityUtil.toPx.
                final int number = (int) DensityUtil.toPx((float) value.asDouble());
                hitSlopRect = new Rect(number, number, number, number);
                break;
            default:
                // Every type other than Map or Number is logged, Null included. Every type except
                // Null then returns early, leaving the previous rectangle unchanged.
                Logger3.log(
                    "ReactTextInputManager",
                    AtomicFactory.appendTypeName(
                        value.getType(), CompatUtils.newStringBuilder().append("Invalid type for 'hitSlop' value ")
                    )
                );
                // Only a null value goes on to clear the hit slop
                if(value.getType() != ReadableType.Null)
                    return;

                hitSlopRect = null;
                break;
        }

        ((HighlightEditText) textInput).hitSlopRect = hitSlopRect;
    }

    /**
     * The color arrives as a plain int and is handed straight to the view's setter.
     */
    @ReactProp(customType = "Color", name = "highlightColor")
    public final void setTextHighlightColor(final @NonNull BaseEditText textInput, final @ColorInt int color)
    {
        ((HighlightEditText) textInput).setTextHighlightColor(color);
    }
}
