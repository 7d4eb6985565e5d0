// Stand-in for the realtime request-stream service's credentials parcelable.
package com.lorletix.presence.realtimeinfra;

public final class AuthInfo {
    public String token;
    public String authority;
    public int mode;

    public AuthInfo(int mode) {
        this.mode = mode;
    }
}
