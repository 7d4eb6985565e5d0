/*
 * Holds an installer acknowledgement (request identifier, package name and a millisecond
 * timestamp) and moves it across a Parcel. The Parcel constructor reads the three fields in the
 * same order writeToParcel writes them, so the two must be changed together.
 */
package com.lorletix.appmanager.info.model;

import app.core.ParcelableCreators;

import android.os.Parcel;
import android.os.Parcelable;

public class InstallerAcknowledgement implements Parcelable {
  public static final Parcelable.Creator<InstallerAcknowledgement> CREATOR = ParcelableCreators.creator(46);
  public final String requestIdentifier;
  public final String packageName;
  public final long timestampMs;

  public InstallerAcknowledgement(Parcel in) {
    this.requestIdentifier = in.readString();
    this.packageName = in.readString();
    this.timestampMs = in.readLong();
  }

  public InstallerAcknowledgement(String requestIdentifier, String packageName, long timestampMs) {
    this.requestIdentifier = requestIdentifier;
    // Only this constructor turns a null package name into an empty string; the Parcel constructor
    // keeps whatever readString returns.
    this.packageName = packageName != null ? packageName : "";
    this.timestampMs = timestampMs;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.requestIdentifier);
    dest.writeString(this.packageName);
    dest.writeLong(this.timestampMs);
  }
}
