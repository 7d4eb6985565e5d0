/*
 * Receives the result of a library refetch. When the result code is 0, it starts installing the
 * remembered package through the repository with a REFETCH origin on the shared dispatcher. Any
 * other code only logs a warning that names the package.
 */
package com.lorletix.libraryapi;

import X.AppConstants;
import app.core.AppsRepository;
import app.core.InstallerCallback;
import X.Logger;
import app.core.RequestOrigin;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class OVRLibrary$8 extends ResultReceiver {
   public final AppsRepository repository;
   public final String packageName;
   public final InstallerCallback host;

   public OVRLibrary$8(InstallerCallback host, AppsRepository repository, String packageName) {
      // A null Handler makes onReceiveResult run directly on whichever thread sends the result.
      super((Handler)null);
      this.repository = repository;
      this.packageName = packageName;
      this.host = host;
   }

   @Override
   public final void onReceiveResult(int resultCode, Bundle resultData) {
      if(resultCode == 0) {
         AppsRepository repository = this.repository;
         String packageName = this.packageName;
         AppsRepository.startInstall(RequestOrigin.REFETCH, this.host, repository, AppConstants.DISPATCHER, packageName);
      } else {
         Logger.warn("OVRLibrary", "Failed to refetch library, cannot install %s", this.packageName);
      }

   }
}
