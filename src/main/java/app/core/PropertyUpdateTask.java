/*
 * Sends one numeric property change to the spatializer adaptor service as a message with what 7,
 * whose bundle carries the property id and its float value. The task reads the client's service
 * messenger when it runs, not when it is created. If the client is not connected yet, the task
 * only logs a warning. If sending fails, the exception is caught and logged rather than thrown.
 */
package app.core;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

public final class PropertyUpdateTask implements Runnable {
    public static final String __redex_internal_original_name = "SpatializerAdaptorClient$updateProperty$1";
    public final SpatializerAdaptorClient client;
    public final float propertyValue;
    public final int propertyId;

    public PropertyUpdateTask(SpatializerAdaptorClient spatializerAdaptorClient, float value, int propertyId) {
        this.client = spatializerAdaptorClient;
        this.propertyId = propertyId;
        this.propertyValue = value;
    }

    @Override
    public final void run() {
        String tag = SpatializerAdaptorClient.LOG_TAG;
        Messenger messenger = this.client.serviceMessenger;
        // The messenger is read into a local once, so the null check and the later send use the
        // same reference even if the field is reassigned in between.
        if (messenger == null) {
            Log.w(SpatializerAdaptorClient.LOG_TAG, "Cannot update property: not connected to service");
            return;
        }

        try {
            Message msg = Message.obtain(null, 7);
            Bundle bundle = ObjectFactories.newBundle();
            bundle.putInt("property_id", this.propertyId);
            bundle.putFloat("property_value_float", this.propertyValue);
            msg.setData(bundle);
            // replyTo is set to the client's own messenger so the service has somewhere to send a
            // response for this request.
            msg.replyTo = this.client.clientMessenger;
            messenger.send(msg);
        } catch (Exception e) {
            Log.e(SpatializerAdaptorClient.LOG_TAG, "Failed to send property update", e);
        }
    }

}
