// Stand-in for React Native's ReactTextInputManager: the manager of text inputs. Props an Android
// EditText supports are applied to it; the others are kept per view.
package com.facebook.react.views.textinput;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.core.AppReactContext;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;

public abstract class ReactTextInputManager<T extends EditText> extends BaseViewManager<T, Object> {
    /** The helper a subclass gives its text inputs; React Native's own manager has none. */
    public Object A00;

    public ReactTextInputManager(AppReactContext reactContext) {
        super(reactContext);
    }

    private static void setInputFlag(EditText view, int mask, int flag) {
        view.setInputType((view.getInputType() & ~mask) | flag);
    }

    public void setAcceptDragAndDropTypes(T view, ReadableArray types) {
        keep(view, "acceptDragAndDropTypes", types);
    }

    public void setAllowFontScaling(T view, boolean allow) {
        keep(view, "allowFontScaling", allow);
    }

    /** "none", "sentences", "words" or "characters". */
    public void setAutoCapitalize(T view, Dynamic autoCapitalize) {
        String mode = autoCapitalize.isNull() ? "sentences" : autoCapitalize.asString();
        int mask = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        int flag = "characters".equals(mode) ? InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                : "words".equals(mode) ? InputType.TYPE_TEXT_FLAG_CAP_WORDS
                : "sentences".equals(mode) ? InputType.TYPE_TEXT_FLAG_CAP_SENTENCES : 0;
        setInputFlag(view, mask, flag);
    }

    /** Null keeps the keyboard's own choice. */
    public void setAutoCorrect(T view, Boolean autoCorrect) {
        int mask = InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        setInputFlag(view, mask, autoCorrect == null ? 0
                : autoCorrect ? InputType.TYPE_TEXT_FLAG_AUTO_CORRECT : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void setAutoFocus(T view, boolean autoFocus) {
        if (autoFocus) {
            view.requestFocus();
        }
    }

    public void setCaretHidden(T view, boolean hidden) {
        view.setCursorVisible(!hidden);
    }

    public void setColor(T view, Integer color) {
        if (color != null) {
            view.setTextColor(color);
        }
    }

    public void setContextMenuHidden(T view, boolean hidden) {
        view.setLongClickable(!hidden);
    }

    public void setCursorColor(T view, Integer color) {
        keep(view, "cursorColor", color);
    }

    public void setDisableFullscreenUI(T view, boolean disable) {
        int options = view.getImeOptions();
        view.setImeOptions(disable ? options | EditorInfo.IME_FLAG_NO_FULLSCREEN : options & ~EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }

    public void setEditable(T view, boolean editable) {
        view.setEnabled(editable);
    }

    public void setFontFamily(T view, String family) {
        view.setTypeface(Typeface.create(family, view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle()));
    }

    public void setFontSize(T view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFontStyle(T view, String style) {
        int bold = view.getTypeface() != null && view.getTypeface().isBold() ? Typeface.BOLD : 0;
        view.setTypeface(view.getTypeface(), "italic".equals(style) ? bold | Typeface.ITALIC : bold);
    }

    public void setFontVariant(T view, ReadableArray variant) {
        keep(view, "fontVariant", variant);
    }

    public void setFontWeight(T view, String weight) {
        boolean bold = "bold".equals(weight) || (weight != null && weight.matches("[5-9]00"));
        int italic = view.getTypeface() != null && view.getTypeface().isItalic() ? Typeface.ITALIC : 0;
        view.setTypeface(view.getTypeface(), bold ? Typeface.BOLD | italic : italic);
    }

    public void setImportantForAutofill(T view, String mode) {
        view.setImportantForAutofill("no".equals(mode) ? android.view.View.IMPORTANT_FOR_AUTOFILL_NO
                : "yes".equals(mode) ? android.view.View.IMPORTANT_FOR_AUTOFILL_YES
                : android.view.View.IMPORTANT_FOR_AUTOFILL_AUTO);
    }

    public void setIncludeFontPadding(T view, boolean include) {
        view.setIncludeFontPadding(include);
    }

    public void setInlineImageLeft(T view, String resource) {
        keep(view, "inlineImageLeft", resource);
    }

    public void setInlineImagePadding(T view, int padding) {
        view.setCompoundDrawablePadding(padding);
    }

    /** "numeric", "email-address", "phone-pad", "visible-password" or the default text keyboard. */
    public void setKeyboardType(T view, String type) {
        int mask = InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION;
        int flag = "numeric".equals(type) || "number-pad".equals(type) ? InputType.TYPE_CLASS_NUMBER
                : "email-address".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                : "phone-pad".equals(type) ? InputType.TYPE_CLASS_PHONE
                : "visible-password".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT;
        setInputFlag(view, mask, flag);
    }

    public void setLetterSpacing(T view, float spacing) {
        view.setLetterSpacing(spacing / view.getTextSize());
    }

    public void setLineHeight(T view, int lineHeight) {
        if (lineHeight > 0) {
            view.setLineHeight((int) toPixels(view, lineHeight));
        }
    }

    public void setMaxFontSizeMultiplier(T view, float multiplier) {
        keep(view, "maxFontSizeMultiplier", multiplier);
    }

    /** Null lifts the limit. */
    public void setMaxLength(T view, Integer maxLength) {
        view.setFilters(maxLength == null ? new InputFilter[0] : new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public void setMultiline(T view, boolean multiline) {
        setInputFlag(view, InputType.TYPE_TEXT_FLAG_MULTI_LINE, multiline ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0);
    }

    public void setNumLines(T view, int lines) {
        view.setLines(lines);
    }

    public void setOnContentSizeChange(T view, boolean send) {
        keep(view, "onContentSizeChange", send);
    }

    public void setOnKeyPress(T view, boolean send) {
        keep(view, "onKeyPress", send);
    }

    public void setOnScroll(T view, boolean send) {
        keep(view, "onScroll", send);
    }

    public void setOnSelectionChange(T view, boolean send) {
        keep(view, "onSelectionChange", send);
    }

    public void setPlaceholder(T view, String placeholder) {
        view.setHint(placeholder);
    }

    public void setPlaceholderTextColor(T view, Integer color) {
        if (color != null) {
            view.setHintTextColor(color);
        }
    }

    public void setReturnKeyLabel(T view, String label) {
        view.setImeActionLabel(label, EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    /** "go", "next", "none", "previous", "search", "send" or "done". */
    public void setReturnKeyType(T view, String type) {
        int action = "go".equals(type) ? EditorInfo.IME_ACTION_GO
                : "next".equals(type) ? EditorInfo.IME_ACTION_NEXT
                : "none".equals(type) ? EditorInfo.IME_ACTION_NONE
                : "previous".equals(type) ? EditorInfo.IME_ACTION_PREVIOUS
                : "search".equals(type) ? EditorInfo.IME_ACTION_SEARCH
                : "send".equals(type) ? EditorInfo.IME_ACTION_SEND : EditorInfo.IME_ACTION_DONE;
        view.setImeOptions((view.getImeOptions() & ~EditorInfo.IME_MASK_ACTION) | action);
    }

    public void setSecureTextEntry(T view, boolean secure) {
        setInputFlag(view, InputType.TYPE_MASK_VARIATION, secure ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
    }

    public void setSelectTextOnFocus(T view, boolean select) {
        view.setSelectAllOnFocus(select);
    }

    public void setSelectionColor(T view, Integer color) {
        if (color != null) {
            view.setHighlightColor(color);
        }
    }

    public void setSelectionHandleColor(T view, Integer color) {
        keep(view, "selectionHandleColor", color);
    }

    public void setSubmitBehavior(T view, String behavior) {
        keep(view, "submitBehavior", behavior);
    }

    /** "left", "right", "center" or "justify"; anything else follows the text direction. */
    public void setTextAlign(T view, String align) {
        int horizontal = "left".equals(align) ? Gravity.LEFT
                : "right".equals(align) ? Gravity.RIGHT
                : "center".equals(align) ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        view.setGravity((view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | horizontal);
    }

    /** "top", "bottom" or "center"; anything else centres the text. */
    public void setTextAlignVertical(T view, String align) {
        int vertical = "top".equals(align) ? Gravity.TOP : "bottom".equals(align) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        view.setGravity((view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) | vertical);
    }

    public void setTextContentType(T view, String type) {
        keep(view, "textContentType", type);
    }

    /** "underline", "line-through", both, or none. */
    public void setTextDecorationLine(T view, String line) {
        int flags = view.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        if (line != null && line.contains("underline")) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (line != null && line.contains("line-through")) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        view.setPaintFlags(flags);
    }

    public void setUnderlineColor(T view, Integer color) {
        keep(view, "underlineColorAndroid", color);
    }

    public void showKeyboardOnFocus(T view, boolean show) {
        view.setShowSoftInputOnFocus(show);
    }
}
