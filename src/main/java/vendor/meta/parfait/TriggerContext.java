/*
 * Carries a trigger's name, value, timestamp and tags across Android Parcels, writing them between
 * a header that BooleanUtils opens and closes; CREATOR rebuilds instances.
 */
package vendor.meta.parfait;

import app.core.BooleanUtils;
import core.TriggerContextCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes the context of a trigger.
 */

public final class TriggerContext implements Parcelable {

    public static final Parcelable.Creator<TriggerContext> CREATOR = new TriggerContextCreator(5);
    public String[] tags;
    public String triggerName;
    public String triggerValue;

    public long timestamp = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        // pos from beginObjectHeader goes back to finishObjectHeader, so fields are written
        // between them in this order, which reading must match.
        int pos = BooleanUtils.beginObjectHeader(p);
        p.writeString(this.triggerName);
        p.writeString(this.triggerValue);
        p.writeLong(this.timestamp);
        p.writeStringArray(this.tags);
        BooleanUtils.finishObjectHeader(p, pos);
    }
}
