// Stand-in for the config service client's connection listener: the client it reports to.
package com.facebook.mobileconfigservice.client.base;

public final class MobileConfigBaseClient$4 {
    public final MobileConfigBaseClient baseClient;

    public MobileConfigBaseClient$4(MobileConfigBaseClient baseClient) {
        this.baseClient = baseClient;
    }
}
