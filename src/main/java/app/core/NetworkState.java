package app.core;

/**
 * The network a player config was made for: its type and six counts, as given.
 */
public final class NetworkState {
    public final String networkType;
    public final int[] values;

    public NetworkState(String networkType, int first, int second, int third, int fourth, int fifth, int sixth) {
        this.networkType = networkType;
        this.values = new int[] {first, second, third, fourth, fifth, sixth};
    }
}
