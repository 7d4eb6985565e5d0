// Stand-in for the shell's multi-layer "layer acquired" callback binder.
package com.lorletix.vrshell.multilayer;

import android.os.Binder;

public class LayerAcquiredCallback extends Binder {
    public Object listener;
    public Object owner;
}
