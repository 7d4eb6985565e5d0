package com.lorletix.hzosgallery.trimmer;

import app.core.Unit;
import app.core.Continuation2;
import core.ContinuationImpl;
import app.core.AccountAuthProviderFactory;
import app.core.HeroVideoPlayerView;
import app.core.ControllerHolder;
import app.core.Function2;

/**
 * Continuation for extractThumbnailsIfReady. It captures the trimmer view, the player, the uri,
 * the track width and height, and the duration.
 */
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

   /**
    * trackWidth and trackHeight are both floats, so swapping them in a call still compiles and
    * silently flips the track size.
    */
   public HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2(ControllerHolder trimmerView, HeroVideoPlayerView player, String uri, Continuation2 completion, float trackWidth, float trackHeight, long durationMs) {
      super(completion, 2);
      this.$uri = uri;
      this.$player = player;
      this.this$0 = trimmerView;
      this.$trackWidth = trackWidth;
      this.$trackHeight = trackHeight;
      this.$durationMs = durationMs;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      // Builds a fresh instance with the same captures and the given completion. The new
      // instance's label and F$0/L$ slots start at their defaults, 0 and null.
      return new HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2(this.this$0, this.$player, this.$uri, completion, this.$trackWidth, this.$trackHeight, this.$durationMs);
   }

   @Override
   public final Object invoke(Object value, Object result) {
      return AccountAuthProviderFactory.createAndInvoke(result, value, this);
   }
}
