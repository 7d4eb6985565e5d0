// Stand-in for the headset UI kit's slider: a plain SeekBar.
package com.lorletix.ocui.view;

import android.content.Context;
import android.widget.SeekBar;

public class OCSlider extends SeekBar {
    public OCSlider(Context context) {
        super(context);
    }
}
