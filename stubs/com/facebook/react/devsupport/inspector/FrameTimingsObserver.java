// Stand-in for React Native's FrameTimingsObserver: watches a window's frames for the debugger.
// No debugger connects here, so it only keeps the window it watches.
package com.facebook.react.devsupport.inspector;

import android.view.Window;

public final class FrameTimingsObserver {
    public volatile Window currentWindow;

    public void setCurrentWindow(Window window) {
        currentWindow = window;
    }
}
