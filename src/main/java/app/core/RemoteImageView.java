package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image view that loads the first of its sources (http(s), content, file or android.resource URI)
 * off the main thread and shows it as a DrawableDelegate.
 */
public class RemoteImageView extends ImageView {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    public boolean shouldNotifyLoadEvents = true;
    public boolean progressiveRenderingEnabled;
    public ResizeMethod resizeMethod = ResizeMethod.AUTO;
    public float resizeMultiplier = 1f;
    public String loadingIndicatorSource;
    /** The uri waiting for a laid-out size before it loads, or null. */
    public String pendingUri;
    private String currentUri;

    public RemoteImageView(Context context, AttributeSet attrs, Object callerContext) {
        super(context, attrs);
    }

    /** This view only shows DrawableDelegates; any other drawable reads as none. */
    @Override
    public DrawableDelegate getDrawable() {
        Drawable drawable = super.getDrawable();
        return drawable instanceof DrawableDelegate ? (DrawableDelegate) drawable : null;
    }

    public void setShouldNotifyLoadEvents(boolean notify) {
        shouldNotifyLoadEvents = notify;
    }

    public void setBlurRadius(float blurRadius) {
        setRenderEffect(blurRadius > 0f ? RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP) : null);
    }

    /** Shown while the source loads. */
    public void setLoadingIndicatorSource(String source) {
        loadingIndicatorSource = source;
    }

    public boolean isProgressiveRenderingEnabled() {
        return progressiveRenderingEnabled;
    }

    public void setProgressiveRenderingEnabled(boolean enabled) {
        progressiveRenderingEnabled = enabled;
    }

    public void setResizeMethod(ResizeMethod method) {
        resizeMethod = method;
    }

    public void setScaleType(app.core.ScaleType type) {
        setScaleType(type.scaleType);
    }

    public void setResizeMultiplier(float multiplier) {
        resizeMultiplier = multiplier;
    }

    public void setTintColor(Integer color) {
        if (color == null) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /** Takes the uri of the first source; an empty or null array clears the image. */
    public void setSource(ReadableArray sources) {
        ReadableMap first = sources != null && sources.size() > 0 ? sources.getMap(0) : null;
        String uri = first != null && first.hasKey("uri") ? first.getString("uri") : null;
        currentUri = uri;
        pendingUri = uri;
        setImageDrawable(null);
        if (uri != null && loadingIndicatorSource != null) {
            load(loadingIndicatorSource, true);
        }
        updateLayout();
    }

    /** Starts the pending load once the view has a size, which a resize needs. */
    public void updateLayout() {
        String uri = pendingUri;
        if (uri != null && getWidth() > 0 && getHeight() > 0) {
            pendingUri = null;
            load(uri, false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getParent() instanceof SpatializerImageView) {
            post(new LayoutRunnable((SpatializerImageView) getParent()));
        } else {
            updateLayout();
        }
    }

    private void load(String uri, boolean indicator) {
        int targetWidth = (int) (getWidth() * resizeMultiplier);
        int targetHeight = (int) (getHeight() * resizeMultiplier);
        boolean resize = resizeMethod == ResizeMethod.RESIZE
            || (resizeMethod == ResizeMethod.AUTO && !uri.startsWith("http"));
        Context context = getContext();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (resize && targetWidth > 0 && targetHeight > 0) {
                    options.inJustDecodeBounds = true;
                    try (InputStream in = open(context, uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    int sample = 1;
                    while (options.outWidth / (sample * 2) >= targetWidth && options.outHeight / (sample * 2) >= targetHeight) {
                        sample *= 2;
                    }
                    options = new BitmapFactory.Options();
                    options.inSampleSize = sample;
                }
                try (InputStream in = open(context, uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                Log.w("RemoteImageView", "Failed to load " + uri, e);
            }
            Bitmap result = bitmap;
            post(() -> show(uri, result, indicator));
        });
    }

    private void show(String uri, Bitmap bitmap, boolean indicator) {
        // A load that a newer source or the real image overtook is dropped.
        if (currentUri == null || (!indicator && !uri.equals(currentUri)) || (indicator && getDrawable() != null)) {
            return;
        }
        if (bitmap == null) {
            if (!indicator && getParent() instanceof SpatializerImageView) {
                ((SpatializerImageView) getParent()).post(new ImageFailureRunnable((SpatializerImageView) getParent(), new IllegalStateException("Failed to load " + uri)));
            }
            return;
        }
        DrawableDelegate drawable = new DrawableDelegate();
        drawable.state.source = new BitmapImageSource2(bitmap);
        setImageDrawable(drawable);
    }

    private static InputStream open(Context context, String uri) throws Exception {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            URLConnection connection = new URL(uri).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            return connection.getInputStream();
        }
        return context.getContentResolver().openInputStream(Uri.parse(uri));
    }
}
