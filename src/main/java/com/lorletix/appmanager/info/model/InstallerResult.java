/*
 * Carries the outcome of an install request across a Parcel: request identifier, package name,
 * timestamp and an optional error value. On the way out the error is written as its integer code
 * from InstallerErrorCodes, or 0 when there is none. On the way in that code is matched back
 * against the known error values. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.lorletix.appmanager.info.model;

import app.core.AppConstants;
import app.core.CollectionHelpers;
import app.core.CompatUtils;
import app.core.InstallerErrorCodes;
import app.core.ParcelableCreators;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class InstallerResult implements Parcelable {
  public static final Parcelable.Creator<InstallerResult> CREATOR = ParcelableCreators.creator(47);
  public final String requestIdentifier;
  public final String packageName;
  public final long timestampMs;
  public final Integer error;

  public InstallerResult(Parcel parcel) {
    this.requestIdentifier = parcel.readString();
    this.packageName = parcel.readString();
    this.timestampMs = parcel.readLong();
    Integer error = null;
    int readInt = parcel.readInt();
    // A code of 0 means no error was written.
    if (readInt != 0) {
      // Maps the wire code back to an error value by a linear scan. Each candidate's code is
      // compared with the read integer, and the first match wins.
      Integer[] errorValues = AppConstants.errorValues(34);
      int length = errorValues.length;
      boolean found = false;
      for (int i = 0; i < length; i++) {
        Integer num = errorValues[i];
        if (InstallerErrorCodes.codeOf(num) == readInt) {
          error = num;
          found = true;
          break;
        }
      }
      // A nonzero code with no match is logged and replaced by the fallback error, so a nonzero
      // code never leaves error null.
      if (!found) {
        Log.w("InstallerResultError", CollectionHelpers.buildMessage("Unable to parse error from code: ", CompatUtils.newStringBuilder(), readInt));
        error = AppConstants.fallbackError;
      }
    }
    this.error = error;
  }

  public InstallerResult(Integer num, String requestIdentifier, long timestampMs) {
    this.requestIdentifier = requestIdentifier;
    // Results built here always get an empty package name, whatever request they answer.
    this.packageName = "";
    this.timestampMs = timestampMs;
    this.error = num;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.requestIdentifier);
    dest.writeString(this.packageName);
    dest.writeLong(this.timestampMs);
    // A null error is written as 0, which the Parcel constructor reads back as null.
    dest.writeInt(this.error != null ? InstallerErrorCodes.codeOf(this.error) : 0);
  }
}
