package app.core;

/** The multi-layer service client's names. */
public final class MultiLayerClient {
    /** The log tag and name of the multi-layer client. */
    public static final String layerName = "MultiLayerClient";

    private MultiLayerClient() {}
}
