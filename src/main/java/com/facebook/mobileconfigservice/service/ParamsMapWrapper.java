/*
 * Carries three byte arrays across a Parcel, with its CREATOR built by CreatorFactory for the
 * reading side.
 */
package com.facebook.mobileconfigservice.service;

import app.core.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParamsMapWrapper implements Parcelable {
    public static final Parcelable.Creator<ParamsMapWrapper> CREATOR = CreatorFactory.createCreator(17);
    public byte[] keyBytes;
    public byte[] metaBytes;
    public byte[] valueBytes;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Key, meta and value are written in this fixed order, so whatever reads the parcel must
        // take them back in the same order.
        parcel.writeByteArray(this.keyBytes);
        parcel.writeByteArray(this.metaBytes);
        parcel.writeByteArray(this.valueBytes);
    }
}
