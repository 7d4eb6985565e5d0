/*
 * Runs when a media scan of a cropped image finishes. It broadcasts the file path to one fixed
 * package with a direct-upload-after-crop sync condition, then resolves the crop module's promise.
 */
package app.core;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.ImageCropModule;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
  public final String filePath;
  public final ImageCropModule cropModule;
  public final Promise resultPromise;

  public MediaScanCompletionListener(Promise promise, ImageCropModule module, String s) {
    filePath = s;
    cropModule = module;
    resultPromise = promise;
  }

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    try {
      Intent intent = new Intent("com.lorletix.metacam.mediasync.new_media");
      intent.putExtra("MEDIA_SYNC_FILE_PATH", filePath);
      intent.putExtra("sync_condition", "DIRECT_UPLOAD_AFTER_CROP");
      intent.setPackage("com.lorletix.metacam");
      Preconditions2.forPackage("com.lorletix.metacam").sendTo(cropModule.reactContext, intent);
    } catch (Exception e) {
      Logger.warn("ImageCropModule", "Failed to trigger auto sync", e);
    }
    resultPromise.resolve(uri != null ? uri.toString() : BooleanUtils.concatStrings("file://", filePath).toString());
  }
}
