package app.core;

import android.view.Surface;

import java.util.function.Function;

/** A function over a stereo delegate, chosen by index: 5 binds a loaded surface to its StereoLayer. */
public final class DelegateFunction implements Function {
    public final StereoViewDelegate delegate;
    public final int index;

    public DelegateFunction(StereoViewDelegate delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public Object apply(Object obj) {
        if (index == 5) {
            return StereoLayer.attach(delegate, (Surface) obj);
        }
        throw new IllegalArgumentException("No delegate function " + index);
    }
}
