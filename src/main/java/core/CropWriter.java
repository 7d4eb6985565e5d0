package core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Log;
import android.util.Size;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a crop as JPEG and carries the source's EXIF tags over to it. prepareCrop writes the
 * pixels; saveCrop (source file) and applyCrop (source stream) copy the tags, and a source or
 * output without readable EXIF keeps the crop as written.
 */
public abstract class CropWriter {
    private static final String[] TAGS = {
        ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    };

    // Decodes the rect, clamped to the image, from the stream and writes it to outputPath.
    public static Size prepareCrop(Rect cropRect, InputStream input, String outputPath) throws IOException {
        if (cropRect.width() <= 0 || cropRect.height() <= 0) {
            throw new IllegalArgumentException("Crop rect must have positive width and height, got: " + cropRect);
        }
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(input, false);
        if (decoder == null) {
            throw new IOException("Cannot decode image");
        }
        try {
            Rect region = new Rect(cropRect);
            if (!region.intersect(0, 0, decoder.getWidth(), decoder.getHeight())) {
                throw new IllegalArgumentException("Crop rect " + cropRect + " lies outside the image");
            }
            Bitmap cropped = decoder.decodeRegion(region, new BitmapFactory.Options());
            if (cropped == null) {
                throw new IOException("Failed to decode crop region");
            }
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("Failed to compress bitmap to JPEG");
                }
            }
            Size size = new Size(cropped.getWidth(), cropped.getHeight());
            cropped.recycle();
            return size;
        } finally {
            decoder.recycle();
        }
    }

    public static void saveCrop(Size size, String sourcePath, String outputPath) {
        try {
            copyExif(size, new ExifInterface(sourcePath), outputPath);
        } catch (IOException | RuntimeException e) {
            Log.w("CropWriter", "EXIF not copied to " + outputPath, e);
        }
    }

    public static void applyCrop(Size size, InputStream source, String outputPath) {
        try {
            copyExif(size, new ExifInterface(source), outputPath);
        } catch (IOException | RuntimeException e) {
            Log.w("CropWriter", "EXIF not copied to " + outputPath, e);
        }
    }

    private static void copyExif(Size size, ExifInterface source, String outputPath) throws IOException {
        ExifInterface target = new ExifInterface(outputPath);
        for (String tag : TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
        target.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(size.getWidth()));
        target.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(size.getHeight()));
        target.saveAttributes();
    }
}
