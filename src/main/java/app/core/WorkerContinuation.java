package app.core;

import com.lorletix.hzosgallery.GalleryMaintenanceWorker;

/** The frame of GalleryMaintenanceWorker.processPendingDeletions (kind 1). */
public final class WorkerContinuation extends BaseContinuation {
    public final GalleryMaintenanceWorker worker;
    public final int kind;
    public Object result;
    public int label;

    public WorkerContinuation(GalleryMaintenanceWorker worker, Continuation2 completion, int kind) {
        super(completion);
        this.worker = worker;
        this.kind = kind;
    }

    /** Stores the result and re-enters the function, which takes its state from this frame. */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return GalleryMaintenanceWorker.processPendingDeletions(worker, this);
    }
}
