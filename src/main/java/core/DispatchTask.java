package core;

import app.core.GenericBase2;

import com.facebook.react.panelapp.ViewEventModule;

/** Runs ViewEventModule.dispatchEvent on the UI thread. */
public final class DispatchTask implements Runnable {
    public final ViewEventModule module;
    public final GenericBase2 event;

    public DispatchTask(ViewEventModule module, GenericBase2 event) {
        this.module = module;
        this.event = event;
    }

    @Override
    public void run() {
        ViewEventModule.dispatchEvent(module, event);
    }
}
