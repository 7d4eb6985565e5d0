package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a stereo HEIF image: its first two images side by side, left eye first, drawn once per
 * eye by its delegate; an image with one picture is shown mono.
 */
public final class StereoHeifDelegateView extends View implements StereoRenderable {
    public final StereoViewDelegate<StereoHeifDelegateView> delegate;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap image;

    public StereoHeifDelegateView(Context context, BaseHolder layerSettings) {
        super(context);
        this.delegate = new StereoViewDelegate<>(this, layerSettings);
    }

    /**
     * Decodes source: both eyes of a stereo HEIF side by side (second true), or the single picture
     * of any image (second false).
     */
    public static Pair<Bitmap, Boolean> decode(Context context, String source) throws IOException {
        Uri uri = source.startsWith("/") ? Uri.fromFile(new java.io.File(source)) : Uri.parse(source);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String count = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_COUNT);
            if (count != null && Integer.parseInt(count) >= 2) {
                Bitmap left = retriever.getImageAtIndex(0);
                Bitmap right = retriever.getImageAtIndex(1);
                if (left != null && right != null) {
                    Bitmap both = Bitmap.createBitmap(left.getWidth() * 2, left.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(both);
                    canvas.drawBitmap(left, 0.0F, 0.0F, null);
                    canvas.drawBitmap(right, null, new Rect(left.getWidth(), 0, left.getWidth() * 2, left.getHeight()), null);
                    return Pair.create(both, true);
                }
            }
        } catch (RuntimeException e) {
            // Not a multi-image file: decoded as one picture below.
        } finally {
            retriever.release();
        }
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = input != null ? BitmapFactory.decodeStream(input) : null;
            if (bitmap == null) {
                throw new IOException("Cannot decode image " + source);
            }
            return Pair.create(bitmap, false);
        }
    }

    /** Shows image; a side-by-side pair switches the delegate to left-right stereo. */
    public final void setImage(Bitmap image, boolean sideBySide) {
        this.image = image;
        delegate.alignment = sideBySide ? AppConstants.SECOND : AppConstants.FIRST;
        StereoViewDelegate.invalidateView(delegate);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    // The delegate's canvas is already scaled to the doubled content, so the image fills the view.
    @Override
    public void renderContent(Canvas canvas) {
        Bitmap bitmap = image;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
