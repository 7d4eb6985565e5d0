// Stand-in for the shell's multi-layer "layer changed" callback binder.
package com.lorletix.vrshell.multilayer;

import android.os.Binder;

public class LayerChangedCallback extends Binder {
    public Object listener;
}
