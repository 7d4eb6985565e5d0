package app.core;

import com.facebook.react.panelapp.requeststream.RequestStream;
import com.lorletix.presence.realtimeinfra.IRequestStreamService;

/** Hands the connected request-stream service to the module that waits for it. */
public final class RequestStreamCallback {
    public final RequestStream module;

    public RequestStreamCallback(RequestStream module) {
        this.module = module;
    }

    public void onConnected(IRequestStreamService service) {
        module.serviceFuture.set(service);
    }
}
