package com.facebook.react.panelapp;

import app.core.BooleanUtils;
import app.core.CompatUtils;
import app.core.ContextOps;
import app.core.CoroutineLauncher;
import core.CropWriter;
import core.DownloadBlock;
import core.HeicFrames;
import app.core.IoContext;
import app.core.LogUtils;
import app.core.MathUtils;
import app.core.MediaScanCompletionListener;
import core.ModuleScope;
import app.core.ObjectFactories;
import app.core.Preconditions2;
import app.core.ReactContext2;
import app.core.RootJob;
import app.core.ScopeUtils;
import app.core.StringUtils;
import core.UriParser;
import app.core.BaseModule;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Size;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@ReactModule(name = "NativeImageCropModule")
public final class ImageCropModule extends BaseModule implements TurboModule {

    public ReactContext2 reactContext;
    public ModuleScope coroutineScope;

    @Override
    public final String getName() { return "NativeImageCropModule"; }

    public ImageCropModule(ReactContext2 ctx) {
        super(ctx);
        Preconditions2.requireNonNull(ctx, 0);
        this.reactContext = ctx;
        this.coroutineScope = ContextOps.newScope(IoContext.IO, new RootJob(null));
    }

    public ImageCropModule(ReactContext2 ctx, int variant) {
        super(ctx);
    }

    @ReactMethod
    public final void cropImage(String imageUri, double x, double y, double width, double height, String outputPath, final Promise promise) {
        Preconditions2.requireNonNull(imageUri, 0);
        Preconditions2.requireNonNulls(outputPath, 5, promise);

        try {
            Rect cropRect = new Rect((int)x, (int)y, (int)(x + width), (int)(y + height));
            Uri uri = null;
            try {
                uri = UriParser.parse(imageUri);
            } catch (SecurityException | UnsupportedOperationException ignored) {
                // An unparseable input is reported as an invalid URI below.
            }

            if (uri == null) {
                throw LogUtils.invalidUriError("Invalid URI: ", imageUri);
            }

            String uriScheme = uri.getScheme();
            String filePath = null;
            if (uriScheme != null) {
                if (uriScheme.hashCode() == 3143036 && uriScheme.equals("file")) {
                    filePath = uri.getPath();
                }
            } else {
                // URI without scheme (plain path) - treat as file path
                filePath = uri.toString();
            }

            if (filePath != null) {
                String normalizedPath = Preconditions2.normalize(filePath);
                boolean isHeic = normalizedPath.endsWith(".heic") || normalizedPath.endsWith(".heif");
                if (!isHeic) {
                    Size cropSize;
                    try (InputStream input = new FileInputStream(filePath)) {
                        cropSize = CropWriter.prepareCrop(cropRect, input, outputPath);
                    }
                    CropWriter.saveCrop(cropSize, filePath, outputPath);
                } else {
                    File sourceFile = ObjectFactories.newFile(filePath);

                    if (cropRect.width() <= 0 || cropRect.height() <= 0) {
                        throw BooleanUtils.failWith(cropRect,
                            "Crop rect must have positive width and height, got: ",
                            CompatUtils.newStringBuilder());
                    }

                    ArrayList<Bitmap> frames;
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        retriever.setDataSource(((File)sourceFile).getAbsolutePath());
                        frames = HeicFrames.extractFrames(retriever);
                    }

                    Preconditions2.requireNonNull(frames, 0);
                    Bitmap firstFrame = frames.isEmpty() ? (Bitmap)null : frames.get(0);

                    if (firstFrame == null) {
                        throw CompatUtils.newIOException("Failed to decode HEIC image: no frames found");
                    }

                    // Only the first frame is cropped; release the others.
                    int frameCount = frames.size();
                    for (int i = 1; i < frameCount; i++) {
                        Bitmap extra = frames.get(i);
                        extra.recycle();
                    }

                    Bitmap sourceBitmap = firstFrame;
                    try {
                        int imageWidth = sourceBitmap.getWidth();
                        int imageHeight = sourceBitmap.getHeight();

                        int clampedLeft = MathUtils.clampInt(cropRect.left, 0, imageWidth);
                        int clampedTop = MathUtils.clampInt(cropRect.top, 0, imageHeight);
                        int clampedRight = MathUtils.clampInt(cropRect.right, 0, imageWidth);
                        int clampedBottom = MathUtils.clampInt(cropRect.bottom, 0, imageHeight);
                        Rect safeRect = new Rect(clampedLeft, clampedTop, clampedRight, clampedBottom);
                        if (safeRect.width() <= 0 || safeRect.height() <= 0) {
                            throw CompatUtils.newIllegalArgumentMessage(
                                BooleanUtils.toText(CompatUtils.newStringBuilder()
                                    .append("Clamped crop rect has no area: ").append(safeRect)
                                    .append(" (image: ").append(imageWidth).append('x').append(imageHeight)));
                        }

                        Bitmap croppedBitmap = Bitmap.createBitmap(sourceBitmap,
                            safeRect.left, safeRect.top, safeRect.width(), safeRect.height());
                        Preconditions2.checkNotNull(croppedBitmap);

                        try {
                            try (FileOutputStream fos = new FileOutputStream(outputPath)) {
                                boolean writeOk = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                                if (!writeOk) {
                                    throw CompatUtils.newIOException("Failed to compress bitmap to JPEG");
                                }
                            }

                            int outputWidth = croppedBitmap.getWidth();
                            int outputHeight = croppedBitmap.getHeight();
                            Size outputSize = new Size(outputWidth, outputHeight);

                            String canonicalPath = sourceFile.getCanonicalPath();
                            Preconditions2.checkNotNull(canonicalPath);
                            CropWriter.saveCrop(outputSize, canonicalPath, outputPath);
                        } finally {
                            if (croppedBitmap != sourceBitmap) croppedBitmap.recycle();
                        }
                    } finally {
                        firstFrame.recycle();
                    }
                }
            } else {
                ContentResolver resolver = reactContext.getContentResolver();
                InputStream readStream = resolver.openInputStream(uri);
                if (readStream == null) {
                    throw LogUtils.cannotOpenUriError("Cannot open content URI: ", imageUri);
                }
                Size cropSize;
                try (InputStream input = readStream) {
                    cropSize = CropWriter.prepareCrop(cropRect, input, outputPath);
                }
                InputStream writeStream = resolver.openInputStream(uri);
                if (writeStream != null) {
                    try (InputStream input = writeStream) {
                        CropWriter.applyCrop(cropSize, input, outputPath);
                    }
                }
            }

            Context appContext = reactContext;
            String[] scanPaths = { outputPath };
            String[] scanMimes = new String[] { "image/jpeg" };
            MediaScannerConnection.OnScanCompletedListener listener = new MediaScanCompletionListener(promise, this, outputPath);
            MediaScannerConnection.scanFile(appContext, scanPaths, scanMimes, listener);
        } catch (IllegalArgumentException e) {
            String msg = e.getMessage();
            promise.reject("CROP_INVALID_ARGS", msg, e);
        } catch (IOException e) {
            String msg = e.getMessage();
            promise.reject("CROP_IO_ERROR", msg, e);
        } catch (Exception e) {
            String msg = e.getMessage();
            promise.reject("CROP_ERROR", msg, e);
        }
    }

    @ReactMethod
    public final void getScreenshotsDir(final Promise promise) {
        Preconditions2.requireNonNull(promise, 0);
        String storageRoot = Environment.getExternalStorageDirectory().getPath();
        String path = LogUtils.joinPath(storageRoot, File.separator, "Oculus", File.separator, "Screenshots");
        File dir = ObjectFactories.newFile(path);
        StringUtils.ensureDir(dir);
        promise.resolve(path);
    }

    @ReactMethod
    public final void deleteFile(String filePath, final Promise promise) {
        Preconditions2.requireBoth(filePath, promise);
        try {
            File file = ObjectFactories.newFile(filePath);
            file.delete();
        } catch (Exception ignored) {}
        promise.resolve(null);
    }

    @ReactMethod
    public final void downloadToTemp(String url, final Promise promise) {
        Preconditions2.requireBoth(url, promise);

        ModuleScope scope = this.coroutineScope;
        DownloadBlock block = new DownloadBlock(promise, this, url, null, 2);
        CoroutineLauncher.launch(block, scope);
    }

    @Override
    public final void invalidate() {
        ScopeUtils.cancelScope(this.coroutineScope);
    }
}
