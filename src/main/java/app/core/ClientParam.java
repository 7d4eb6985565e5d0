package app.core;

/** Client params that give the delay before an asynchronous fetch. */
public enum ClientParam {
    AIDL_ASYNC_FETCH_DELAY("deviceconfig_client:aidl_async_fetch_delay"),
    ASYNC_FETCH_DELAY("deviceconfig_client:async_fetch_delay");

    public final String mParamName;

    ClientParam(String paramName) {
        this.mParamName = paramName;
    }
}
