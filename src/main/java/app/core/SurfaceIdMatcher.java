/*
 * Tests whether a ViewTag belongs to a given surface. It takes the tag's container and reads its
 * Context, returning true only when that context is a ReactContext4 whose surfaceId equals the id
 * captured at construction.
 */
package app.core;

import android.content.Context;

public final class SurfaceIdMatcher extends LambdaBase implements UnaryFunction {
   public final int $surfaceId;

   public SurfaceIdMatcher(int surfaceId) {
      super(1);
      this.$surfaceId = surfaceId;
   }

   @Override
   public final Object invoke(Object obj) {
        HeroVideoContainer videoContainer = ((ViewTag) obj).container;
        Context context = videoContainer.getContext();
        ReactContext4 reactContext = null;
        if (context instanceof ReactContext4) {
            reactContext = (ReactContext4) context;
        }
        int i = this.$surfaceId;
        return reactContext != null && reactContext.surfaceId == i;
    }
}
