package app.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorletix.hzosgallery.trimmer.HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2;
import com.lorletix.ocui.view.button.OCButton;

/**
 * The gallery's video timeline trimmer: a play button that plays the kept range, and a thumbnail
 * strip of the video whose handles set that range, for the hero video player whose view id is
 * playerID. Play, pause and seeks go to JavaScript.
 */
public final class ControllerHolder extends FrameLayout implements LifecycleOwner {
    public final OCButton playButton;
    public final ThumbnailView thumbnailView;
    public final ScrubController scrubController = new ScrubController();
    public final MediaEventEmitter events = new MediaEventEmitter(this);
    public final CoroutineScopeImpl scope = ScopeUtils.scopeOf(new EmptyCoroutineContext(null));
    public int playerID = -1;
    public String videoUri;
    public String thumbnailUri;
    // The uri whose thumbnails were asked for last, so each video is extracted once
    public String extractedUri;

    public ControllerHolder(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        playButton = new OCButton(context);
        playButton.setDrawableCenter(context.getTheme().getDrawable(com.lorletix.hzosgallery.R.drawable.oc_icon_play_filled_24));
        playButton.setOnClickListener(new ClickDispatcher(this, 6));
        thumbnailView = new ThumbnailView(context);
        thumbnailView.onScrubStart = SwitchRunnable.create(this, 18);
        thumbnailView.onScrub = new MediaCallbackHandler(this, 7);
        thumbnailView.onScrubEnd = SwitchRunnable.create(this, 19);
        thumbnailView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> extractThumbnailsIfReady());
        row.addView(playButton);
        row.addView(thumbnailView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrubController.callback = new MediaCallbackHandler(this, 5);
        scrubController.seekListener = new MediaCallbackHandler(this, 6);
        SwitchRunnable.schedule(this, scrubController.state, this, 17);
    }

    public final void setMediaSourceItemKey(String key) {
        events.mediaSourceItemKey = key;
    }

    /** Binds to the player with this view id, now or once attached. */
    public final void setPlayerID(int id) {
        if (playerID != id) {
            playerID = id;
            bindToPlayer();
        }
    }

    public final void setVideoUri(String uri) {
        videoUri = uri;
        extractThumbnailsIfReady();
    }

    /** A local image shown in the strip until the video's thumbnails are ready. */
    public final void setThumbnailUri(String uri) {
        thumbnailUri = uri;
        if (uri != null && thumbnailView.thumbnails == null) {
            String path = Uri.parse(uri).getPath();
            thumbnailView.setPlaceholderThumbnail(path != null ? BitmapFactory.decodeFile(path) : null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindToPlayer();
    }

    private void bindToPlayer() {
        if (playerID == -1 || getParent() == null) {
            return;
        }
        View found = getRootView().findViewById(playerID);
        if (!(found instanceof HeroVideoPlayerView) || found == scrubController.player) {
            return;
        }
        HeroVideoPlayerView player = (HeroVideoPlayerView) found;
        if (scrubController.player != null) {
            scrubController.player.progressState.removeObserver(this);
        }
        scrubController.player = player;
        // The duration comes with the player's progress; a new one resets the range.
        player.progressState.observe(this, (Function1<Pair2<Long, Long>, Object>) progress -> {
            scrubController.setDuration((int) AccessibilityHelper.toLong(progress.second));
            extractThumbnailsIfReady();
            return Unit.INSTANCE;
        });
    }

    /** Fills the strip once the player, the video's uri and duration, and the strip's size are known. */
    public final void extractThumbnailsIfReady() {
        HeroVideoPlayerView player = scrubController.player;
        String uri = videoUri;
        int width = thumbnailView.getWidth();
        int height = thumbnailView.getHeight();
        if (player == null || uri == null || uri.equals(extractedUri) || width <= 0 || height <= 0 || scrubController.duration <= 0) {
            return;
        }
        extractedUri = uri;
        CoroutineLauncher.launch(new HzOSGalleryVideoTimelineTrimmerContainerView$extractThumbnailsIfReady$2(this, player, uri, null, width, height, scrubController.duration), scope);
    }
}
