package com.facebook.react.panelapp.video;

import android.view.View;

import app.core.MediaRecorderHolder;
import app.core.ReactVideoPropertySetter;
import app.core.ViewRegistry;

import com.facebook.react.bridge.ReadableArray;

/**
 * The delegate of ReactVideoPlayerViewManager: props go through the generated property setter,
 * and the play, pause and seek commands reach the view.
 */
public final class ReactVideoPlayerViewManager$delegate$1 implements ViewRegistry<MediaRecorderHolder> {
    public final ReactVideoPropertySetter properties;

    public ReactVideoPlayerViewManager$delegate$1(ReactVideoPlayerViewManager manager) {
        this.properties = new ReactVideoPropertySetter(manager);
        // The property setter hands itself to the manager; this delegate takes its place.
        manager.setDelegate(this);
    }

    @Override
    public void setProperty(View view, Object value, String name) {
        properties.setProperty(view, value, name);
    }

    @Override
    public void setPropertyArray(View view, ReadableArray args, String commandName) {
        MediaRecorderHolder holder = (MediaRecorderHolder) view;
        switch (commandName) {
            case "play":
                holder.play();
                return;
            case "pause":
                holder.pause();
                return;
            case "seek":
                holder.seek((int) args.getDouble(0));
                return;
            default:
                throw new IllegalArgumentException("Unsupported command " + commandName + " received by ReactVideoPlayerViewManager");
        }
    }
}
