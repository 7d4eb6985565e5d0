package app.core;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.react.bridge.WritableNativeMap;

import java.util.List;

/**
 * Adds the custom items to a text input's selection menu; choosing one sends
 * topCustomMenuItemSelected with the item and the selected text.
 */
public final class CustomSelectionCallback implements ActionMode.Callback {
    public final HighlightEditText editText;
    public final List<String> menuItems;

    public CustomSelectionCallback(HighlightEditText editText, List<String> menuItems) {
        this.editText = editText;
        this.menuItems = menuItems;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        for (int i = 0; i < menuItems.size(); i++) {
            menu.add(Menu.NONE, Menu.FIRST + i, Menu.NONE, menuItems.get(i));
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int index = item.getItemId() - Menu.FIRST;
        if (index < 0 || index >= menuItems.size()) {
            return false;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        WritableNativeMap data = CompatUtils.newWritableMap();
        data.putString("itemId", menuItems.get(index));
        data.putString("selectedText", editText.getText().subSequence(Math.min(start, end), Math.max(start, end)).toString());
        EventDispatchers.getDispatcher((ReactContext3) editText.getContext())
                .dispatchEvent(new UiEvent(EventDispatchers.getSurfaceId(editText), editText.getId(), "topCustomMenuItemSelected", data));
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
