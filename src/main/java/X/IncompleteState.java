package X;

/** The state of a job that has not completed yet. */
public interface IncompleteState {
    boolean isActive();
}
