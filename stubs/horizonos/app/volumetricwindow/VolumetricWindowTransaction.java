// Stand-in for the headset OS's volumetric window transaction: changes to one window (its crop).
package horizonos.app.volumetricwindow;

import android.graphics.Rect;

import horizonos.view.VolumetricWindowToken;

public final class VolumetricWindowTransaction {
    public final VolumetricWindowToken token;
    public final Rect crop;

    VolumetricWindowTransaction(VolumetricWindowToken token, Rect crop) {
        this.token = token;
        this.crop = crop;
    }

    public static final class Builder {
        private final VolumetricWindowToken token;
        private Rect crop;

        public Builder(VolumetricWindowToken token) {
            this.token = token;
        }

        /** A null crop shows the whole window. */
        public Builder setCrop(Rect crop) {
            this.crop = crop;
            return this;
        }

        public VolumetricWindowTransaction build() {
            return new VolumetricWindowTransaction(token, crop);
        }
    }
}
