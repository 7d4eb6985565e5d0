/*
 * Each trigger stores the name of the client parameter that holds its fetch delay.
 */
package app.core;

public enum FetchDelayTrigger {
    AIDL(ClientParam.AIDL_ASYNC_FETCH_DELAY.mParamName),
    CONTENT_OBSERVER(ClientParam.ASYNC_FETCH_DELAY.mParamName);

    public String mFetchDelayParam;
    
    FetchDelayTrigger(String param) {
        this.mFetchDelayParam = param;
    }
}
