package app.core;

/** Client params that shape batched fetches. */
public enum BatchParam {
    MAX_FETCH_BATCH_SIZE("deviceconfig_client:max_fetch_batch_size"),
    FETCH_BATCH_DELAY_MILLIS("deviceconfig_client:fetch_batch_delay_millis");

    public final String mParamName;

    BatchParam(String paramName) {
        this.mParamName = paramName;
    }
}
