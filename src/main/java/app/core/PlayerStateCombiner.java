package app.core;

import android.util.Size;

/**
 * Where the player reports its state, position and video size: each goes into the player
 * view's observable value.
 */
public final class PlayerStateCombiner {
    public final AnimatedValue<PlayerState> state;
    public final AnimatedValue<Long> time;
    public final AnimatedValue<Size> size;

    public PlayerStateCombiner(AnimatedValue<PlayerState> state, AnimatedValue<Long> time, AnimatedValue<Size> size) {
        this.state = state;
        this.time = time;
        this.size = size;
    }

    public final void postState(PlayerState value) {
        state.postValue(value);
    }

    public final void postTime(long positionMs) {
        time.postValue(positionMs);
    }

    public final void postSize(Size value) {
        size.postValue(value);
    }
}
