package app.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lorletix.ocui.view.OCSlider;
import com.lorletix.ocui.view.button.OCButton;

/**
 * The gallery's media controls: play/pause and mute buttons and a position slider for the hero
 * video player whose view id is playerID. Clicks and the changes they make go to JavaScript.
 */
public final class PlayerView extends LinearLayout implements LifecycleOwner {
    public final OCButton playButton;
    public final OCButton muteButton;
    public final OCSlider slider;
    public final PlaybackController controller = new PlaybackController();
    public final MediaEventEmitter eventEmitter = new MediaEventEmitter(this);
    public boolean playing;
    public boolean muted;
    public boolean scrubbing;
    public int pendingPosition;
    public int playerID = -1;

    public PlayerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        playButton = new OCButton(context);
        playButton.setDrawableCenter(context.getTheme().getDrawable(com.lorletix.hzosgallery.R.drawable.oc_icon_play_filled_24));
        playButton.setOnClickListener(new ClickDispatcher(this, 2));
        muteButton = new OCButton(context);
        muteButton.setDrawableCenter(context.getTheme().getDrawable(com.lorletix.hzosgallery.R.drawable.oc_icon_volume_on_filled_24));
        muteButton.setOnClickListener(new ClickDispatcher(this, 3));
        slider = new OCSlider(context);
        slider.setEnabled(false);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                controller.scrubbing = true;
                PlaybackController.update(controller);
            }

            // The player seeks to where the slider was let go.
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                int position = pendingPosition = bar.getProgress();
                controller.scrubbing = false;
                controller.position = position;
                HeroVideoPlayerView player = controller.player;
                if (player != null) {
                    player.seekTo(position);
                }
                PlaybackController.update(controller);
                ((Function1<Object, Object>) SwitchRunnable.create(PlayerView.this, 13)).invoke(position);
            }
        });
        addView(playButton);
        addView(muteButton);
        addView(slider, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
        controller.playCallback = new MediaCallbackHandler(this, 2);
        controller.volumeCallback = new MediaCallbackHandler(this, 3);
        SwitchRunnable.schedule(this, controller.snapshots, this, 12);
    }

    public final void setMediaSourceItemKey(String key) {
        eventEmitter.mediaSourceItemKey = key;
    }

    /** Binds to the player with this view id, now or once attached. */
    public final void setPlayerID(int id) {
        if (playerID != id) {
            playerID = id;
            bindToPlayer();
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
        if (!(found instanceof HeroVideoPlayerView) || found == controller.player) {
            return;
        }
        HeroVideoPlayerView player = (HeroVideoPlayerView) found;
        if (controller.player != null) {
            controller.player.playerState.removeObserver(this);
            controller.player.volumeState.removeObserver(this);
        }
        controller.player = player;
        SwitchRunnable.schedule(this, player.playerState, controller, 14);
        SwitchRunnable.schedule(this, player.volumeState, controller, 15);
        PlaybackController.update(controller);
    }
}
