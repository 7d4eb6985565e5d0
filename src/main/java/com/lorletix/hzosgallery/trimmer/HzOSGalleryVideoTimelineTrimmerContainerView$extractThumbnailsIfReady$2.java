/*
 * Coroutine step that plans the trimmer strip's thumbnails and starts their extraction.
 * invokeSuspend reads the player's current video size and derives one thumbnail width and the
 * number of thumbnails needed to cover the track. It then computes evenly spaced timestamps and
 * hands them to CancellationFlag.extractThumbnails, together with two callbacks created on the
 * trimmer view. create rebuilds the step for a new completion with the same captured uri, player,
 * view, track sizes and duration. invoke runs it through createAndInvoke.
 */
package com.lorletix.hzosgallery.trimmer;

import app.core.Unit;
import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.AccountAuthProviderFactory;
import app.core.HeroVideoPlayerView;
import app.core.ControllerHolder;
import app.core.FailureChecker;
import app.core.Function2;
import app.core.SwitchRunnable;
import core.CancellationFlag;

import android.net.Uri;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

public final class HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2 extends ContinuationImpl implements Function2 {
   public float F$0;
   public Object L$0;
   public Object L$1;
   public int label;
   public final String $uri;
   public final HeroVideoPlayerView $player;
   public final ControllerHolder this$0;
   public final float $trackWidth;
   public final float $trackHeight;
   public final long $durationMs;

   public HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2(ControllerHolder trimmerView, HeroVideoPlayerView player, String uri, Continuation2 completion, float trackWidth, float trackHeight, long durationMs) {
      super(completion, 2);
      this.$uri = uri;
      this.$player = player;
      this.this$0 = trimmerView;
      this.$trackWidth = trackWidth;
      this.$trackHeight = trackHeight;
      this.$durationMs = durationMs;
   }

   /**
    * Fills the track with thumbnails of the video's aspect ratio, one per equal slice of its
    * duration: the first frame becomes the strip's placeholder, then all frames its thumbnails.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      FailureChecker.throwOnFailure(result);
      Size videoSize = this.$player.sizeState.value;
      // When the size is unknown or its height is zero, the aspect ratio falls back to 1, which
      // gives square thumbnails.
      float aspect = videoSize != null && videoSize.getHeight() > 0 ? (float) videoSize.getWidth() / videoSize.getHeight() : 1.0F;
      float thumbHeight = this.$trackHeight;
      float thumbWidth = thumbHeight * aspect;
      // The count covers the whole track width, rounding up. For example, a 1920x1080 video on a
      // track 60 high and 600 wide gives thumbnails about 106.7 wide and ceil(5.63) = 6 of them. A
      // zero thumbnail width yields 1.
      int count = thumbWidth > 0.0F ? Math.max(1, (int) Math.ceil(this.$trackWidth / thumbWidth)) : 1;
      List<Long> timestamps = new ArrayList<>();
      for (int i = 0; i < count; i++) {
         // Computed as durationMs*i/count in long arithmetic, so timestamps start at 0 and stay
         // below durationMs. With 6000 ms and 6 thumbnails they are 0, 1000, and so on up to 5000.
         timestamps.add(this.$durationMs * i / count);
      }
      // Sizes are truncated to whole pixels and kept at least 1 each. This step's own result is
      // Unit either way.
      new CancellationFlag().extractThumbnails(Uri.parse(this.$uri), timestamps, Math.max(1, (int) thumbWidth), Math.max(1, (int) thumbHeight),
            SwitchRunnable.create(this.this$0, 20), SwitchRunnable.create(this.this$0, 21), this);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      return new HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2(this.this$0, this.$player, this.$uri, completion, this.$trackWidth, this.$trackHeight, this.$durationMs);
   }

   @Override
   public final Object invoke(Object value, Object result) {
      return AccountAuthProviderFactory.createAndInvoke(result, value, this);
   }
}
