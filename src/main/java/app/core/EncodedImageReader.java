package app.core;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Reads an encoded image's size and EXIF orientation from its bytes, once, on first use.
 */
public final class EncodedImageReader {
  public ImageBufferReference image;
  public boolean parsed;
  public int width = -1;
  public int height = -1;
  public int orientation = ExifInterface.ORIENTATION_UNDEFINED;
  public int rotationDegrees;

  public EncodedImageReader(ImageBufferReference image) {
    this.image = image;
  }

  public static void ensureParsed(EncodedImageReader reader) {
    if (reader.parsed) {
      return;
    }
    reader.parsed = true;
    byte[] bytes = reader.image.bytes;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    reader.width = options.outWidth;
    reader.height = options.outHeight;
    try {
      reader.orientation = new ExifInterface(new ByteArrayInputStream(bytes))
          .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    } catch (IOException e) {
      reader.orientation = ExifInterface.ORIENTATION_UNDEFINED;
    }
    switch (reader.orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        reader.rotationDegrees = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        reader.rotationDegrees = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        reader.rotationDegrees = 270;
        break;
      default:
        reader.rotationDegrees = 0;
    }
  }

  public void close() {
    image = null;
  }
}
