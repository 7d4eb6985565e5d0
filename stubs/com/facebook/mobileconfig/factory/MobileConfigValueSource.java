// Stand-in for MobileConfig's value source: where a config value came from, as an int code that
// the config service sends. The codes are the ordinals; their meanings are the service's.
package com.facebook.mobileconfig.factory;

public enum MobileConfigValueSource {
    UNKNOWN, SOURCE_1, SOURCE_2, SOURCE_3, SOURCE_4, SOURCE_5, SOURCE_6,
    SOURCE_7, SOURCE_8, SOURCE_9, SOURCE_10, SOURCE_11, SOURCE_12, SOURCE_13,
    SOURCE_14, SOURCE_15, SOURCE_16, SOURCE_17, SOURCE_18, SOURCE_19, SOURCE_20,
    SOURCE_21, SOURCE_22, SOURCE_23, SOURCE_24, SOURCE_25, SOURCE_26, SOURCE_27;

    /** The constant for an int code; an unknown code gives UNKNOWN. */
    public static MobileConfigValueSource fromInt(int source) {
        MobileConfigValueSource[] values = values();
        return source >= 0 && source < values.length ? values[source] : UNKNOWN;
    }

    public int getSource() {
        return ordinal();
    }
}
