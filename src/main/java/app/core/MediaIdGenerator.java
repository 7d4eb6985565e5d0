package app.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Ids of media items: the same kind and key (path, or name of a remote item) always give the same
 * id.
 */
public final class MediaIdGenerator {
    private MediaIdGenerator() {}

    public static String generateId(MediaType mediaType, String key) {
        return UUID.nameUUIDFromBytes((mediaType + ":" + key).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
