/*
 * An EditText that colors caller-chosen (start, length) ranges of its text with ColorSpan, drops
 * focus on a private IME dismiss command, and adjusts IME options for multi-line input.
 * setHighlightRanges and setTextHighlightColor store their value and immediately call
 * applyHighlights. applyHighlights removes every ColorSpan and repaints from the current fields,
 * so the two setters can be called in either order. Until a color is set, applying highlights only
 * clears spans.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lorletix.ocui.shellsdk.KeyboardListener;

import java.util.List;

public final class HighlightEditText extends BaseEditText implements KeyboardAware, KeyboardListener {
    public boolean disableCompositionUnderlines;
    public Integer highlightColor;
    /**
     * Starts as the shared empty list; setHighlightRanges replaces the list as a whole, and this
     * class never changes it in place.
     */
    public List<Pair2<Integer, Integer>> highlightRanges;
    public Rect hitSlopRect;
    public float keyboardOffsetX;
    public float keyboardOffsetY;
    public String mask;
    public final HighlightTextWatcher textWatcher;

    public HighlightEditText(Context context) {
        super(context);
        this.textWatcher = new HighlightTextWatcher(this);
        this.disableCompositionUnderlines = true;
        this.highlightRanges = EmptyListHolder.INSTANCE;
        addTextChangedListener(this.textWatcher);
    }

    public final boolean getDisableCompositionUnderlines() {
        return this.disableCompositionUnderlines;
    }

    public final void setDisableCompositionUnderlines(boolean z) {
        this.disableCompositionUnderlines = z;
    }

    public final float getKeyboardOffsetX() {
        return this.keyboardOffsetX;
    }

    public final void setKeyboardOffsetX(float offsetX) {
        this.keyboardOffsetX = offsetX;
    }

    public final float getKeyboardOffsetY() {
        return this.keyboardOffsetY;
    }

    public final void setKeyboardOffsetY(float offsetY) {
        this.keyboardOffsetY = offsetY;
    }

    public final String getMask() {
        return this.mask;
    }

    public final void setMask(String str) {
        this.mask = str;
    }

    public final void setHighlightRanges(List<Pair2<Integer, Integer>> list) {
        Preconditions2.checkNotNullParameter(list, 0);
        this.highlightRanges = list;
        applyHighlights(this);
    }

    public final void setTextHighlightColor(int i) {
        this.highlightColor = i;
        applyHighlights(this);
    }

    @Override
    public Rect getHitSlopRect() {
        return this.hitSlopRect;
    }

    public void setHitSlopRect(Rect rect) {
        this.hitSlopRect = rect;
    }

    @Override
    public final void onKeyboardActionKey() {
        onEditorAction(0);
    }

    @Override
    public final boolean onPrivateIMECommand(String action, Bundle data) {
        Preconditions2.checkNotNullParameter(action, 0);
        if (!Preconditions2.areEqual("com.meta.vrshell.ime.DismissKeyboard", action)) {
            return super.onPrivateIMECommand(action, data);
        }
        clearFocus();
        return true;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Preconditions2.checkNotNullParameter(outAttrs, 0);
        InputConnection onCreateInputConnection = super.onCreateInputConnection(outAttrs);
        // Multi-line input without an explicit IME action: no Enter action, show Done instead.
        if ((getInputType() & 131072) != 0 && (this.imeAction == null || Preconditions2.areEqual(this.imeAction, "newline"))) {
            outAttrs.imeOptions |= 1073741824;
            outAttrs.imeOptions = (outAttrs.imeOptions & -256) | 6;
        }
        return onCreateInputConnection;
    }

    /**
     * Each call installs a new selection action-mode callback, so the latest list replaces earlier
     * ones.
     */
    public final void setCustomMenuItems(List<String> menuItems) {
        Preconditions2.checkNotNullParameter(menuItems, 0);
        setCustomSelectionActionModeCallback(new CustomSelectionCallback(this, menuItems));
    }

    /**
     * Returns without work when getText() is null. Removing every ColorSpan before painting keeps
     * repeated calls from stacking spans.
     */
    public static final void applyHighlights(HighlightEditText highlightEditText) {
        Editable editableText = highlightEditText.getText();
        if (editableText != null) {
            Integer num = highlightEditText.highlightColor;
            if (num != null) {
                int intValue = num.intValue();
                Object[] spans = editableText.getSpans(0, editableText.length(), ColorSpan.class);
                Preconditions2.sort(spans);
                for (Object obj : spans) {
                    editableText.removeSpan(obj);
                }
                // Each range is (start, length), clamped to the current text.
                for (Pair2<Integer, Integer> pair : highlightEditText.highlightRanges) {
                    int intValue2 = NumberUtils.toInt(pair.first);
                    int intValue3 = NumberUtils.toInt(pair.second);
                    // Example: for text of length 12, range (5, 10) clamps to 5..12, while range
                    // (20, 3) clamps to 12..12 and a negative length puts the end before the
                    // start; the check below skips both of these.
                    int clamp = MathUtils.clamp(intValue2, 0, editableText.length());
                    int clamp2 = MathUtils.clamp(intValue2 + intValue3, 0, editableText.length());
                    if (clamp < clamp2) {
                        // 33: Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        editableText.setSpan(new ColorSpan(intValue), clamp, clamp2, 33);
                    }
                }
                return;
            }
            Object[] spans2 = editableText.getSpans(0, editableText.length(), ColorSpan.class);
            Preconditions2.sort(spans2);
            for (Object obj2 : spans2) {
                editableText.removeSpan(obj2);
            }
        }
    }
}
