package app.core;

/** The owner of the callbacks that SwitchingCallback serves. */
public final class CallbackOwner {
    public static final String __redex_internal_original_name = "CallbackOwner";

    private CallbackOwner() {
    }
}
