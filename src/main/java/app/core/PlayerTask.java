package app.core;

/**
 * The deferred task a player view launches for multi-view side-by-side videos: once the request
 * is sent, the spherical view is laid out again for its side-by-side frames.
 */
public final class PlayerTask extends CoroutineLambda implements Function2 {
    public final VideoSourceParams params;
    public final HeroVideoPlayerView player;
    public final int kind;

    public PlayerTask(VideoSourceParams params, HeroVideoPlayerView player, Continuation completion, int kind) {
        super(completion, 2);
        this.params = params;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FailureChecker.throwOnFailure(result);
        SurfaceState spherical = player.sphericalView;
        if (spherical != null) {
            spherical.requestLayout();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return SuspendLambdaRunner.run(completion, scope, this);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PlayerTask(params, player, completion, kind);
    }
}
