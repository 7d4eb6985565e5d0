package com.lorletix.hzosgallery.trimmer;

import core.CancellationFlag;
import app.core.Unit;
import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.AccountAuthProviderFactory;
import app.core.Function1;
import app.core.Function2;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * Continuation for extractThumbnails. It captures the source Uri, the timestamps, the thumbnail
 * size, a cancellation flag and the two result callbacks.
 */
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

   /**
    * Parameter order differs from field order: videoUri comes before the flag, and the two sizes
    * come last. create must pass arguments in exactly this order. thumbWidth and thumbHeight are
    * both int, so a swap still compiles.
    */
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

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // Same captures, new completion. The new instance's label, I$, J$0 and L$ slots start at 0
      // or null.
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
