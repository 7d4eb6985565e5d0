package app.core;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the workspec columns stored as codes or blobs back into their values.
 */
public final class WorkColumnConverters {
    /** The network a piece of work needs, by stored code. */
    public enum NetworkType { NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED }

    public enum BackoffPolicy { EXPONENTIAL, LINEAR }

    public enum OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST, DROP_WORK_REQUEST }

    private WorkColumnConverters() {}

    public static NetworkType intToNetworkType(int code) {
        return byCode(NetworkType.values(), code, "NetworkType");
    }

    public static BackoffPolicy intToBackoffPolicy(int code) {
        return byCode(BackoffPolicy.values(), code, "BackoffPolicy");
    }

    public static OutOfQuotaPolicy intToOutOfQuotaPolicy(int code) {
        return byCode(OutOfQuotaPolicy.values(), code, "OutOfQuotaPolicy");
    }

    /** Content URI triggers: the count, then each URI and whether its descendants count too. */
    public static Set<Pair2<String, Boolean>> blobToContentUriTriggers(byte[] blob) {
        Set<Pair2<String, Boolean>> triggers = new LinkedHashSet<>();
        if (blob == null || blob.length == 0) {
            return triggers;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob))) {
            for (int n = in.readInt(); n > 0; n--) {
                triggers.add(Pair2.of(in.readUTF(), in.readBoolean()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable content URI triggers", e);
        }
        return triggers;
    }

    private static <T> T byCode(T[] values, int code, String name) {
        if (code < 0 || code >= values.length) {
            throw new IllegalArgumentException("Could not convert " + code + " to " + name);
        }
        return values[code];
    }
}
