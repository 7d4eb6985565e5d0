/*
 * Contract for a component that builds intents, finds the broadcast receivers an intent would
 * reach, and reports its version and whether it is enabled.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IntentRouter {
  Intent createIntent(Context context, Intent intent, String action);

  List queryIntentReceivers(Context context, Intent intent, String str);

  Intent createResultIntent(BroadcastReceiver receiver, Context context, Intent resultIntent);

  Intent createPackageIntent(Context context, Intent intent, String packageName);

  Integer getVersion();

  boolean isEnabled();
}
