package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reapplies a HighlightEditText's highlights after each edit.
 */
public final class HighlightTextWatcher implements TextWatcher {
    public final HighlightEditText editText;

    public HighlightTextWatcher(HighlightEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HighlightEditText.applyHighlights(editText);
    }
}
