/*
 * Abstract client that binds over Messenger to one of two fixed external service components and
 * handles replies on a given Looper. The constructor chooses the component and package from
 * serviceType, creates a handler-backed Messenger for replies and a pending message list, and
 * gives binding to an IndexedServiceConnection. Subclasses implement handleMessage. release sends
 * a final message carrying replyTo and then unbinds; calls made after the flag is set return
 * early.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import java.lang.ref.WeakReference;

public abstract class MessengerServiceClient {
   public static final String TAG = RuntimeUtils.classOf(MessengerServiceClient.class).getSimpleName();
   public final Context context;
   public volatile boolean released;
   public final Looper looper;
   public final Intent serviceIntent;
   public final ServiceConnection connection;
   public final Integer serviceType;
   public Messenger serviceMessenger;
   public final ClientHandler handler;
   public final Messenger clientMessenger;
   public final StepList<Message> pendingMessages;

   public MessengerServiceClient(Context context, Looper looper, Integer serviceType) {
      this.context = context;
      this.looper = looper;
      this.serviceType = serviceType;

      // The handler receives a weak reference to this client, not the client itself.
      WeakReference weakRef = RuntimeUtils.weakReferenceTo(this);
      ClientHandler handler = new ClientHandler(looper, weakRef);
      this.handler = handler;
      this.clientMessenger = new Messenger(handler);
      this.pendingMessages = new StepList<>();

      Intent intent = new Intent();
      // A null serviceType throws NullPointerException here on unboxing. Only 0 and 1 are
      // accepted, and any other value throws from the default branch.
      int typeCode = this.serviceType;
      String packageName;
      String className;

      switch (typeCode) {
         case 0:
            packageName = "com.lorletix.horizonmediaplayer";
            className = "com.lorletix.spatialify.service.SpatialifyService";
            break;
         case 1:
            packageName = "com.lorletix.systemintelligence";
            className = "com.lorletix.systemintelligence.depth.DepthSpatializerService";
            break;
         default:
            throw UnreachableFactory.create();
      }

      // The explicit component set here and the package set below both come from the same
      // serviceType value.
      BooleanUtils.setIntentComponent(intent, packageName, className);

      switch (this.serviceType) {
         case 0:
            intent.setPackage("com.lorletix.horizonmediaplayer");
            break;
         case 1:
            intent.setPackage("com.lorletix.systemintelligence");
            break;
         default:
            throw UnreachableFactory.create();
      }

      this.serviceIntent = intent;
      // The ServiceConnection given to bind and unbind is an IndexedServiceConnection holding this
      // client.
      this.connection = new IndexedServiceConnection(this, 3);
   }

   public abstract void handleMessage(Message message);

   /**
    * Runs the task inline when the calling thread is already on the client's looper; otherwise it
    * posts the task to the handler built on that looper.
    */
   public final void runOnLooper(Runnable runnable) {
      if (Preconditions2.areEqual(Looper.myLooper(), this.looper)) {
         runnable.run();
      } else {
         this.handler.post(runnable);
      }
   }

   public void release() {
      // Order of steps: set the flag, drop all queued handler work, send message code 6 with
      // replyTo set to this client's messenger if a service messenger is known, then unbind. A
      // failure in the send or the unbind is logged, so the steps after it still run.
      if (this.released) {
         return;
      }

      this.released = true;
      this.handler.removeCallbacksAndMessages(null);

      try {
         Messenger serviceMessenger = this.serviceMessenger;
         if (serviceMessenger != null) {
            Message message = Message.obtain(null, 6);
            message.replyTo = this.clientMessenger;
            serviceMessenger.send(message);
         }
      } catch (Exception e) {
         Log.e(TAG, "Error sending disconnect message", e);
      }

      try {
         this.context.unbindService(this.connection);
      } catch (Exception e) {
         Log.e(TAG, "Error unbinding from service", e);
      }
   }

   /**
    * release also runs if the object is finalized; the released flag makes it return early when
    * release has already been called.
    */
   @Override
   public final void finalize() {
      this.release();
   }
}
