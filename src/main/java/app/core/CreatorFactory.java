package app.core;

import android.os.Parcelable;

/** Another name for ParcelableCreators.creator. */
public final class CreatorFactory {
    public static Parcelable.Creator createCreator(int id) {
        return ParcelableCreators.creator(id);
    }
}
