/*
 * Dispatches a two-argument callback by the kind fixed at construction. Kinds 0 and 1 size a
 * thumbnail from the drawable source's dimensions and its shown width and height. Kinds 2, 3, 5
 * and 6 forward video play, pause, volume and seek events, with obj2 read as an int, and kind 4
 * sends a topItemPress UI event. The default kind moves the start, end or position of a
 * ScrubController, seeks its player to match and then calls ScrubController.update; the event
 * kinds return VoidResult.INSTANCE.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * One callback type serving several events. kind picks the branch and decides how target and the
 * arguments are cast: 0–1 take an ImageTarget, 2–3 use a PlayerView, 4 a View, 5, 6 and
 * default a ControllerHolder.
 */
public final class MediaCallbackHandler extends LambdaBase implements BinaryCallback {
    public final int kind;
    public final Object target;

    public MediaCallbackHandler(Object obj, int i) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImageSource2 imageSource2;
        int i;
        int i2;
        int index;
        switch (this.kind) {
            case 0:
                ImageTarget imageTarget = (ImageTarget) obj;
                Preconditions2.checkNotNull(imageTarget, 0);
                if (imageTarget instanceof DrawableDelegate) {
                    imageSource2 = ((DrawableDelegate) imageTarget).state.source;
                    Rect clipBounds = ((DrawableDelegate) imageTarget).clipBounds;
                    // Shown width is the clip width when positive, else the intrinsic width;
                    // height falls back to getBounds() instead, so a 0x0 clip gives intrinsic
                    // width by bounds height.
                    if (clipBounds == null || clipBounds.width() <= 0) {
                        i = CollectionFactory.getIntrinsicWidth((DrawableDelegate) imageTarget);
                    } else {
                        i = clipBounds.width();
                    }
                    if (clipBounds == null || clipBounds.height() <= 0) {
                        clipBounds = ((DrawableDelegate) imageTarget).getBounds();
                    }
                    i2 = clipBounds.height();
                    if (imageSource2 != null) {
                        return ThumbnailFactory.create((ImageContext) this.target, imageSource2.getWidth(), imageSource2.getHeight(), i, i2);
                    }
                }
                // Fallback for a target that is not a DrawableDelegate or has a null source: an
                // empty string paired with a fixed int.
                return Pair2.of("", -7829368);
            case 1:
                ImageTarget imageTarget2 = (ImageTarget) obj;
                Preconditions2.checkNotNull(imageTarget2, 0);
                if (imageTarget2 instanceof DrawableDelegate) {
                    ImageSource2 source = ((DrawableDelegate) imageTarget2).state.source;
                    // Only bitmap sources are handled; other sources and non-drawable targets get
                    // the same fallback pair as kind 0.
                    if (source instanceof BitmapImageSource2) {
                        Rect clipBounds2 = ((DrawableDelegate) imageTarget2).clipBounds;
                        if (clipBounds2 == null || clipBounds2.width() <= 0) {
                            i = CollectionFactory.getIntrinsicWidth((DrawableDelegate) imageTarget2);
                        } else {
                            i = clipBounds2.width();
                        }
                        if (clipBounds2 == null || clipBounds2.height() <= 0) {
                            clipBounds2 = ((DrawableDelegate) imageTarget2).getBounds();
                        }
                        i2 = clipBounds2.height();
                        try {
                            // The bitmap config becomes an index passed to ThumbnailFactory; if
                            // the config cannot be read this way, index 4 is used.
                            index = BitmapConfigUtils.toIndex(((BitmapImageSource2) source).bitmap.getConfig());
                        } catch (UnsupportedOperationException unused) {
                            index = 4;
                        }
                        BitmapImageSource2 bitmapImageSource2 = (BitmapImageSource2) source;
                        // Unlike kind 0, the source size comes from the width and height fields
                        // rather than getWidth and getHeight.
                        return ThumbnailFactory.create((ImageContext) this.target, bitmapImageSource2.width, bitmapImageSource2.height, i, i2, index);
                    }
                    return Pair2.of("", -7829368);
                }
                return Pair2.of("", -7829368);
            // obj picks VIDEO_PLAY when true or VIDEO_PAUSE otherwise, and obj2 is sent as the int
            // payload.
            case 2:
                ((PlayerView) this.target).eventEmitter.emit(DisplayMetricsUtils.asBoolean(obj) ? "VIDEO_PLAY" : "VIDEO_PAUSE", DisplayMetricsUtils.asInt(obj2));
                return VoidResult.INSTANCE;
            // obj is ignored; only obj2 is sent with VIDEO_VOLUME.
            case 3:
                PlayerView playerHolder = (PlayerView) this.target;
                playerHolder.eventEmitter.emit("VIDEO_VOLUME", DisplayMetricsUtils.asInt(obj2));
                return VoidResult.INSTANCE;
            case 4:
                String str = (String) obj;
                int asInt = DisplayMetricsUtils.asInt(obj2);
                Preconditions2.checkNotNull(str, 0);
                View view = (View) this.target;
                Preconditions2.checkNotNull(view, 0);
                // The event carries the string as mediaHash and obj2 as index, emitted from the
                // target view as topItemPress.
                WritableNativeMap map = DisplayMetricsUtils.createMap("mediaHash", str);
                map.putInt("index", asInt);
                UiEventEmitter.emitEvent(view, map, "topItemPress");
                return VoidResult.INSTANCE;
            // Same play or pause choice as kind 2, sent through ControllerHolder.events instead of
            // the player view's emitter.
            case 5:
                ((ControllerHolder) this.target).events.emit(DisplayMetricsUtils.asBoolean(obj) ? "VIDEO_PLAY" : "VIDEO_PAUSE", DisplayMetricsUtils.asInt(obj2));
                return VoidResult.INSTANCE;
            // obj is ignored; obj2 is the seek value sent with VIDEO_SEEK_TO.
            case 6:
                ((ControllerHolder) this.target).events.emit("VIDEO_SEEK_TO", DisplayMetricsUtils.asInt(obj2));
                return VoidResult.INSTANCE;
            default:
                // ScrubSource ordinal 0 moves start, 1 moves end and 2 moves
                // position; any other ordinal throws.
                ScrubSource scrubSource = (ScrubSource) obj;
                int asInt2 = DisplayMetricsUtils.asInt(obj2);
                Preconditions2.checkNotNull(scrubSource, 0);
                ScrubController scrubController = ((ControllerHolder) this.target).scrubController;
                int ordinal = scrubSource.ordinal();
                HeroVideoPlayerView player;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw UnreachableFactory.create();
                        }
                        // Position stays within [start, end]. An unchanged value
                        // returns early without a seek or notify.
                        int position = RangeUtils.clamp(asInt2, scrubController.start, scrubController.end);
                        if (position == scrubController.position) {
                            return VoidResult.INSTANCE;
                        }
                        scrubController.position = position;
                        player = scrubController.player;
                        // Without a player, the new position is still stored and update still
                        // runs; only the seek is skipped.
                        if (player != null) {
                            // keep the seek target 50 away from both ends
                            i2 = RangeUtils.clamp(position, 50, scrubController.duration - 50);
                            player.seekTo(i2);
                        }
                    } else {
                        // End must be at least start + 1000 unless that passes duration, in which
                        // case end is pinned to duration: start 9500 with duration 10000 gives
                        // bounds of 10000 to 10000.
                        int minEnd = scrubController.start + 1000;
                        int intValue = Integer.valueOf(minEnd).intValue();
                        int duration = scrubController.duration;
                        i2 = RangeUtils.clamp(asInt2, intValue < duration ? minEnd : duration, duration);
                        if (i2 == scrubController.end) {
                            return VoidResult.INSTANCE;
                        }
                        scrubController.end = i2;
                        // Moving end also moves position to the new end.
                        scrubController.position = i2;
                        player = scrubController.player;
                        if (player != null) {
                            // Only the seek is capped at duration - 50; end keeps the
                            // uncapped value. Duration 10000 with end 10000 seeks to 9950.
                            int maxSeek = duration - 50;
                            if (i2 > maxSeek) {
                                i2 = maxSeek;
                            }
                            player.seekTo(i2);
                        }
                    }
                } else {
                    // Start may be at most end - 1000 and never below 0; end 800 gives a maximum
                    // of -200, so start is forced to 0.
                    int maxStart = scrubController.end - 1000;
                    i2 = RangeUtils.clamp(asInt2, 0, Integer.valueOf(maxStart).intValue() > 0 ? maxStart : 0);
                    if (i2 == scrubController.start) {
                        return VoidResult.INSTANCE;
                    }
                    // The value is stored before the 50 floor below, so start can stay
                    // under 50 while the seek goes to 50.
                    scrubController.start = i2;
                    // Moving start also moves position to the new start.
                    scrubController.position = i2;
                    player = scrubController.player;
                    if (player != null) {
                        if (i2 < 50) {
                            i2 = 50;
                        }
                        player.seekTo(i2);
                    }
                }
                // Runs only after a value actually changed, since every unchanged case returned
                // earlier.
                ScrubController.update(scrubController);
                return VoidResult.INSTANCE;
        }
    }
}
