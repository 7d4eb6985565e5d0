package app.core;

import android.widget.SeekBar;

/**
 * The progress bar of the hero player's media controls: it follows the controls' progress (in
 * seconds) while not dragged, and a drag let go seeks through the binder's seek handler.
 */
public final class ProgressBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HeroVideoPlayerView player;
    public final ButtonBinder binder;
    public final ControlState state;
    public boolean dragging;

    public ProgressBarListener(HeroVideoPlayerView player, ButtonBinder binder, ControlState state) {
        this.player = player;
        this.binder = binder;
        this.state = state;
        binder.progressBar.setOnSeekBarChangeListener(this);
        ObserverRegistry registry = binder.registry;
        state.progress.observe(registry.owner, (Function1<Progress, Object>) progress -> {
            if (!dragging) {
                binder.progressBar.setMax(progress.durationS);
                binder.progressBar.setProgress(progress.positionS);
            }
            return Unit.INSTANCE;
        });
        registry.observedValues.add(state.progress);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        dragging = false;
        Function1 seekHandler = binder.seekHandler;
        if (seekHandler != null) {
            seekHandler.invoke(bar.getProgress() * 1000);
        }
    }
}
