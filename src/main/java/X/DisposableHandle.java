package X;

/** Undoes a registration, such as a completion handler or a child's link to its parent. */
public interface DisposableHandle {
    DisposableHandle NONE = () -> {};

    void dispose();
}
