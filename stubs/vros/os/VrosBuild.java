// Stand-in for the headset OS's build information. This machine is no headset, so it reports
// SDK 0 and callers take their non-headset path.
package vros.os;

public final class VrosBuild {
    private VrosBuild() {}

    public static int getSdkVersion() {
        return 0;
    }
}
