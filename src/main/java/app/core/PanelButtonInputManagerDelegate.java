/*
 * Maps each React property name for the panel button input view to its setter on the view manager,
 * converting the raw value per property; names not matched here go to the base setter.
 */
package app.core;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.panelapp.panelbuttoninput.PanelButtonInputViewManager;
import com.facebook.react.uimanager.BaseViewManager;

public final class PanelButtonInputManagerDelegate extends BaseViewPropertySetter {

    @Override
    public final void setProperty(View view, Object obj, String key) {
        switch (key) {
            case "inputFilter":
                // These casts assume the manager is a PanelButtonInputViewManager and the view a
                // PanelButtonInputView; any other type throws ClassCastException.
                PanelButtonInputViewManager inputViewManager =
                        (PanelButtonInputViewManager) this.manager;
                ReadableMap inputFilter = (ReadableMap) obj;
                inputViewManager.setInputFilter((PanelButtonInputView) view, inputFilter);
                return;
            case "propagationMode":
                PanelButtonInputViewManager propagationViewManager =
                        (PanelButtonInputViewManager) this.manager;
                // A non-string value also throws ClassCastException here; inputFilter above
                // likewise requires a ReadableMap.
                String propagationMode = (String) obj;
                propagationViewManager.setPropagationMode((PanelButtonInputView) view,
                        propagationMode);
                return;
            case "preventCapture":
                PanelButtonInputViewManager preventCaptureViewManager =
                        (PanelButtonInputViewManager) this.manager;
                // preventCapture is the only boolean property; it is read through readBoolean with
                // false as the second argument.
                boolean preventCapture = BaseViewPropertySetter.readBoolean(obj, false);
                preventCaptureViewManager.setPreventCapture((PanelButtonInputView) view,
                        preventCapture);
                return;
            default:
                super.setProperty(view, obj, key);
                return;
        }
    }

    public PanelButtonInputManagerDelegate(BaseViewManager manager) {
        super(manager);
    }
}
