package app.core;

import android.os.Parcelable;

import core.TriggerContextCreator;

/** The creator for a parcelable by its id (see TriggerContextCreator). */
public final class ParcelableCreators {
    public static Parcelable.Creator creator(int id) {
        return new TriggerContextCreator(id);
    }
}
