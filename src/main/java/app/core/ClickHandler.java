package app.core;

import android.view.View;

/**
 * Click listeners chosen by kind. 1 is a dialog's scrim, with target the dialog and arg its params. 4 to 7 are the hero player's media controls, with target the
 * controls and arg their player: 4 plays or pauses, 5 and 6 skip backward and forward by the skip
 * interval, 7 mutes or unmutes; each then reports its action on the controls' channel.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object arg;
    public final int kind;

    public ClickHandler(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    public ClickHandler(Object target, int kind, Object arg) {
        this(target, arg, kind);
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // A dialog's scrim: runs its action, and dismisses the dialog when the params say so.
            DialogParams params = (DialogParams) arg;
            if (params.onScrimClick != null) {
                params.onScrimClick.run();
            }
            if (params.dismissOnScrimClick) {
                ((DefaultDialogImpl) target).dismiss();
            }
            return;
        }
        if (kind >= 4 && kind <= 7) {
            onControlsClick((ControlsBinding) target, (HeroVideoPlayerView) arg);
        }
    }

    private void onControlsClick(ControlsBinding binding, HeroVideoPlayerView player) {
        ControlAction action;
        switch (kind) {
            case 4:
                if (player.playerState.value == PlayerState.Playing) {
                    player.pause();
                } else {
                    player.startPlayback(null);
                }
                action = ControlAction.PLAY_PAUSE;
                break;
            case 5:
            case 6:
                long position = player.heroPlayer.getPositionMs();
                int skip = binding.state.skipInterval.value;
                long target = kind == 5 ? Math.max(0L, position - skip) : Math.min(player.heroPlayer.getDurationMs(), position + skip);
                player.seekTo(target);
                action = kind == 5 ? ControlAction.BACKWARD : ControlAction.FORWARD;
                break;
            default:
                Float volume = player.volumeState.value;
                player.volumeState.animateTo(volume != null && volume > 0.0F ? 0.0F : 1.0F);
                action = ControlAction.VOLUME;
                break;
        }
        binding.commands.trySend(action);
    }
}
