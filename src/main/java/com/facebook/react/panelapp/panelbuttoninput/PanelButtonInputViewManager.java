package com.facebook.react.panelapp.panelbuttoninput;

import android.view.View;

import app.core.ButtonType;
import app.core.PanelButtonInputManagerDelegate;
import app.core.PanelButtonInputView;
import app.core.ReactContext4;
import app.core.ViewCommandHandler;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * Manages the views that turn controller buttons into panel input events. Its three props go
 * through PanelButtonInputManagerDelegate.
 */
public final class PanelButtonInputViewManager extends ViewGroupManager implements ViewCommandHandler {
    public final PanelButtonInputManagerDelegate delegate = new PanelButtonInputManagerDelegate(this);

    public PanelButtonInputViewManager() {
        super(null, 0);
    }

    @Override
    public final View A0Q(ReactContext4 context) {
        return new PanelButtonInputView(context);
    }

    /**
     * The buttons the view reacts to: each key set to true names a ButtonType, in any case. A null
     * filter lets every button through.
     */
    public void setInputFilter(PanelButtonInputView view, ReadableMap inputFilter) {
        Set<ButtonType> filter = null;
        if (inputFilter != null) {
            filter = EnumSet.noneOf(ButtonType.class);
            ReadableMapKeySetIterator keys = inputFilter.keySetIterator();
            while (keys.hasNextKey()) {
                String key = keys.nextKey();
                if (inputFilter.getBoolean(key)) {
                    filter.add(ButtonType.valueOf(key.toUpperCase(Locale.ROOT)));
                }
            }
        }
        view.setFilter$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(filter);
    }

    /** "capture" handles input before the children see it; any other mode after them. */
    public void setPropagationMode(PanelButtonInputView view, String propagationMode) {
        view.setProcessOnCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(
                "capture".equals(propagationMode));
    }

    public void setPreventCapture(PanelButtonInputView view, boolean preventCapture) {
        view.setPreventCapture$arvr_libraries_react_panellib_Components_PanelButtonInput_PanelButtonInput(preventCapture);
    }
}
