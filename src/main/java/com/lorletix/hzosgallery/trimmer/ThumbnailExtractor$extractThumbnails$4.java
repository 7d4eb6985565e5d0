/*
 * Coroutine step that reads thumbnail frames from a video and delivers them. invokeSuspend opens a
 * MediaMetadataRetriever on the uri and walks the timestamps in order while the shared
 * CancellationFlag stays clear, collecting the non-null scaled frames. The first collected frame,
 * and then the finished list, are each posted to the main dispatcher through a launched
 * GalleryModuleCoroutine. The retriever is released in every case. create copies all captured
 * values into a new step for the given completion, and invoke runs it through createAndInvoke.
 */
package com.lorletix.hzosgallery.trimmer;

import core.CancellationFlag;
import app.core.Unit;
import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.AccountAuthProviderFactory;
import app.core.AppConstants;
import app.core.CoroutineLauncher;
import app.core.Dispatchers;
import app.core.FailureChecker;
import app.core.GalleryModuleCoroutine;
import app.core.Function1;
import app.core.Function2;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailExtractor$extractThumbnails$4 extends ContinuationImpl implements Function2 {
   public int I$0;
   public int I$1;
   public long J$0;
   public Object L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public int label;
   public final CancellationFlag this$0;
   public final Uri $videoUri;
   public final List<Long> $timestamps;
   public final int $thumbWidth;
   public final int $thumbHeight;
   public final Function1<Bitmap, Unit> $onFirstThumbnail;
   public final Function1<List<Bitmap>, Unit> $onComplete;

   public ThumbnailExtractor$extractThumbnails$4(Uri videoUri, CancellationFlag cancellationFlag, List timestamps, Continuation2 completion, Function1 onFirstThumbnail, Function1 onComplete, int thumbWidth, int thumbHeight) {
      super(completion, 2);
      this.this$0 = cancellationFlag;
      this.$videoUri = videoUri;
      this.$timestamps = timestamps;
      this.$thumbWidth = thumbWidth;
      this.$thumbHeight = thumbHeight;
      this.$onFirstThumbnail = onFirstThumbnail;
      this.$onComplete = onComplete;
   }

   /**
    * Reads one frame per timestamp, scaled to the thumbnail size. The first frame and then the
    * whole list are handed to the callbacks on the main thread, each only if not cancelled by
    * then. Cancelling stops the reading too.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      FailureChecker.throwOnFailure(result);
      List<Bitmap> thumbnails = new ArrayList<>();
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
         Uri uri = this.$videoUri;
         retriever.setDataSource(uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
         for (Long timestampMs : this.$timestamps) {
            // Cancellation is checked only between frames, so a frame already being read is
            // finished and kept.
            if (this.this$0.cancelled.get()) {
               break;
            }
            // Timestamps are in milliseconds but the retriever takes microseconds, so 1500 ms
            // becomes 1500000. OPTION_CLOSEST_SYNC returns the nearest sync frame, which may lie
            // off the requested time.
            Bitmap frame = retriever.getScaledFrameAtTime(timestampMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, this.$thumbWidth, this.$thumbHeight);
            // A frame that can't be read is skipped. The list may then be shorter than the
            // timestamps, and the first thumbnail may come from a later timestamp.
            if (frame == null) {
               continue;
            }
            // The check comes before the add, so the first-thumbnail callback is launched at most
            // once.
            if (thumbnails.isEmpty()) {
               CoroutineLauncher.launch(AppConstants.DEFAULT_ID, Dispatchers.Main, new GalleryModuleCoroutine(this.$onFirstThumbnail, frame, this.this$0, null, 8), this);
            }
            thumbnails.add(frame);
         }
      } catch (RuntimeException e) {
         // Only runtime exceptions, such as a bad data source, are caught. The loop stops, and the
         // frames gathered so far are still delivered below.
         Log.e("ThumbnailExtractor", "Failed to extract thumbnails from " + this.$videoUri, e);
      } finally {
         try {
            retriever.release();
         } catch (Exception ignored) {
            // nothing was opened
         }
      }
      // This line is reached after success, failure or cancellation alike, so onComplete may get a
      // partial or empty list.
      CoroutineLauncher.launch(AppConstants.DEFAULT_ID, Dispatchers.Main, new GalleryModuleCoroutine(thumbnails, this.$onComplete, this.this$0, null, 9), this);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      CancellationFlag cancellationFlag = this.this$0;
      Uri videoUri = this.$videoUri;
      List<Long> timestamps = this.$timestamps;
      int thumbWidth = this.$thumbWidth;
      int thumbHeight = this.$thumbHeight;
      Function1<Bitmap, Unit> onFirstThumbnail = this.$onFirstThumbnail;
      Function1<List<Bitmap>, Unit> onComplete = this.$onComplete;
      return new ThumbnailExtractor$extractThumbnails$4(videoUri, cancellationFlag, timestamps, completion, onFirstThumbnail, onComplete, thumbWidth, thumbHeight);
   }

   @Override
   public final Object invoke(Object value, Object result) {
      return AccountAuthProviderFactory.createAndInvoke(result, value, this);
   }
}
