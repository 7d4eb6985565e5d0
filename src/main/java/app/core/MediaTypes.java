package app.core;

public final class MediaTypes {
    private MediaTypes() {}

    /** The type mask of comma-separated type names, in any case; unknown names add nothing. */
    public static int parse(String names) {
        int mask = 0;
        for (String name : names.split(",")) {
            for (MediaType type : MediaType.values()) {
                if (type.name().equalsIgnoreCase(name.trim())) {
                    mask |= type.mValue;
                }
            }
        }
        return mask;
    }
}
