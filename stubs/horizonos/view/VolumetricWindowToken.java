// Stand-in for the headset OS's token of a volumetric (3D) window; it travels in parcels as the
// window's binder.
package horizonos.view;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class VolumetricWindowToken implements Parcelable {
    public static final Creator<VolumetricWindowToken> CREATOR = new Creator<VolumetricWindowToken>() {
        @Override
        public VolumetricWindowToken createFromParcel(Parcel in) {
            return new VolumetricWindowToken(in.readStrongBinder());
        }

        @Override
        public VolumetricWindowToken[] newArray(int size) {
            return new VolumetricWindowToken[size];
        }
    };

    public final IBinder windowBinder;

    public VolumetricWindowToken(IBinder windowBinder) {
        this.windowBinder = windowBinder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(windowBinder);
    }
}
