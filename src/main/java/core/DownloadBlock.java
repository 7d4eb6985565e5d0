package core;

import app.core.BaseContinuation;
import app.core.BinaryFunction;
import app.core.Continuation2;
import app.core.SuspendLambdaBase;
import app.core.VoidResult;

import com.facebook.react.bridge.Promise;
import com.facebook.react.panelapp.ImageCropModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Body of ImageCropModule.downloadToTemp, run in the module's IO scope: fetches the URL into a new
 * file in the cache directory and resolves its path, or rejects with DOWNLOAD_ERROR.
 */
public final class DownloadBlock extends SuspendLambdaBase implements BinaryFunction {
    public final Promise promise;
    public final ImageCropModule module;
    public final String url;

    public DownloadBlock(Promise promise, ImageCropModule module, String url, Continuation2 completion, int arity) {
        super(completion, arity);
        this.promise = promise;
        this.module = module;
        this.url = url;
    }

    @Override
    public final Continuation2 A0D(Object value, Continuation2 completion) {
        return new DownloadBlock(promise, module, url, completion, 2);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BaseContinuation) A0D(scope, (Continuation2) completion)).A0C(VoidResult.INSTANCE);
    }

    @Override
    public final Object A0C(Object result) {
        File file = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    throw new java.io.IOException("HTTP " + status + " for " + url);
                }
                String name = new File(new URL(url).getPath()).getName();
                int dot = name.lastIndexOf('.');
                file = File.createTempFile("download", dot >= 0 ? name.substring(dot) : ".tmp", module.reactContext.getCacheDir());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    in.transferTo(out);
                }
            } finally {
                connection.disconnect();
            }
            promise.resolve(file.getAbsolutePath());
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            promise.reject("DOWNLOAD_ERROR", e.getMessage(), e);
        }
        return VoidResult.INSTANCE;
    }
}
