package app.core;

import java.util.List;

/**
 * Requests to enqueue as one unique work under a name, with the policy for pending work.
 */
public final class WorkEnqueuer {
    public final WorkManagerHost workManager;
    public final Integer policy;
    public final String name;
    public final List<UuidScopedRequest> requests;

    public WorkEnqueuer(WorkManagerHost workManager, Integer policy, String name, List<UuidScopedRequest> requests) {
        this.workManager = workManager;
        this.policy = policy;
        this.name = name;
        this.requests = requests;
    }

    public final void enqueue() {
        workManager.enqueueUniqueWork(name, policy, requests);
    }
}
