package app.core;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lorletix.media.stereoview.StereoSurfaceRenderer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import X.RenderFrame;

/**
 * A named stereo layer shared by the stereo views bound to it. Before each draw it takes every
 * view's frame; with a device surface it renders both eyes into it, otherwise it stays invisible
 * and the views draw themselves on the main window.
 */
public final class StereoLayer extends View implements ViewTreeObserver.OnPreDrawListener {
    public static final Map<String, StereoLayer> layers = new HashMap<>();

    public final String name;
    public final Set<StereoViewDelegate<?>> delegates = new LinkedHashSet<>();
    public final TripleBuffer<Collection<StereoViewDelegate<?>>, RenderFrame, SubscriberSet> buffers = new TripleBuffer<>(SubscriberSet::new);
    public View view;
    public ViewGroup parent;
    public StereoSurfaceRenderer renderer;
    public SurfaceHolderInfo holder;
    public boolean visible;

    public StereoLayer(Context context, String name) {
        super(context);
        this.name = name;
    }

    /**
     * The layer of the delegate's layer name, made on first use under the root of the delegate's
     * view; surface, when the device gives one, is where both eyes are rendered.
     */
    public static StereoLayer attach(StereoViewDelegate<?> delegate, Surface surface) {
        String name = delegate.layerSettings.layerName;
        StereoLayer layer = layers.get(name);
        if (layer == null) {
            View root = delegate.ancestorChain.isEmpty() ? delegate.attachedView : delegate.ancestorChain.peekLast();
            layer = new StereoLayer(delegate.attachedView.getContext(), name);
            layer.view = root;
            if (root instanceof ViewGroup) {
                layer.parent = (ViewGroup) root;
                layer.parent.addView(layer, 0, 0);
            }
            root.getViewTreeObserver().addOnPreDrawListener(layer);
            layers.put(name, layer);
        }
        if (surface != null && surface.isValid() && layer.renderer == null) {
            View content = delegate.attachedView;
            layer.renderer = new StereoSurfaceRenderer(surface, Math.max(content.getWidth(), 1), Math.max(content.getHeight(), 1));
            layer.visible = true;
        }
        layer.delegates.add(delegate);
        delegate.hasLayerBinding = layer.visible;
        return layer;
    }

    /** The layer shows through its renderer; its views stop drawing on the main window. */
    public static void attachRenderer(StereoLayer layer) {
        layer.visible = layer.renderer != null;
        for (StereoViewDelegate<?> delegate : layer.delegates) {
            delegate.hasLayerBinding = layer.visible;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    /** The layer stops showing; its views draw on the main window again. */
    public static void unbind(StereoLayer layer) {
        layer.visible = false;
        for (StereoViewDelegate<?> delegate : layer.delegates) {
            delegate.hasLayerBinding = false;
            StereoViewDelegate.invalidateView(delegate);
        }
    }

    @Override
    public boolean onPreDraw() {
        for (StereoViewDelegate<?> delegate : delegates) {
            LayerConfig config = new LayerConfig();
            if (delegate.prepareStereoFrame(config)) {
                TripleBuffer.write(delegate.leftCache, config);
                TripleBuffer.write(delegate.rightCache, delegate);
            }
        }
        StereoSurfaceRenderer surfaceRenderer = renderer;
        if (surfaceRenderer != null) {
            TripleBuffer.write(buffers, delegates);
            surfaceRenderer.draw(buffers, null);
        }
        return true;
    }
}
