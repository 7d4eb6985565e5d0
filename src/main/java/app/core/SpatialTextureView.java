/*
 * TextureView subclass that adds only a constructor taking a context.
 */
package app.core;

import android.content.Context;
import android.view.TextureView;

public class SpatialTextureView extends TextureView {
    public SpatialTextureView(Context context) {
        super(context);
    }
}
