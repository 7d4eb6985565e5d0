package app.core;

import android.view.View;

/**
 * One-argument callbacks of the hero player's media controls; kind picks the body. 2 applies
 * transform to the value and sets the result on each view (a Boolean enables it, an Integer sets
 * its visibility); 4 seeks the player to a position in ms and reports a progress-bar action.
 */
public final class ViewLambda extends LambdaBase implements Function1 {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ViewLambda(Object target, int kind, Object arg) {
        super(1);
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 2) {
            apply((Object[]) target, ((Function1) arg).invoke(value));
        } else {
            ((HeroVideoPlayerView) target).seekTo(((Number) value).floatValue());
            ((ControlsBinding) arg).commands.trySend(ControlAction.PROGRESS_BAR);
        }
        return Unit.INSTANCE;
    }

    public static void apply(Object[] views, Object result) {
        for (Object view : views) {
            if (result instanceof Boolean) {
                ((View) view).setEnabled((Boolean) result);
            } else {
                ((View) view).setVisibility((Integer) result);
            }
        }
    }
}
