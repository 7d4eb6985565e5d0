package core;

/** The value a ValueEvent carries; decides which views it reaches. */
public interface ValueWrapper {
    boolean shouldDispatch(Integer viewTag, String eventName);
}
