// Stand-in for the player library's warmup task: keeps the request in the warmup pool as a player
// made ready for it (the hero player stand-in prepares nothing ahead), until a player of that video
// takes it (PlayerPool.handOver).
package app.core;

public final class WarmupRunnable implements Runnable {
    public final PlaybackWarmupManager manager;
    public final WarmupRequest warmupRequest;

    public WarmupRunnable(PlaybackWarmupManager manager, WarmupRequest warmupRequest) {
        this.manager = manager;
        this.warmupRequest = warmupRequest;
    }

    @Override
    public final void run() {
        String key = PlayerPool.buildKey(warmupRequest.request, manager.setting);
        manager.playerPool.inFlightKeys.add(key);
        manager.playerPool.players.put(key, warmupRequest.request);
        manager.scheduler.pendingRequests.remove(key);
        manager.playerPool.inFlightKeys.remove(key);
    }
}
