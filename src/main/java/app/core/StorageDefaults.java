package app.core;

import android.content.Context;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;

/** The representation used before any push was stored: no params, so every getter gives its default. */
public final class StorageDefaults {
    public static StorageInternalRepresentation get(Context context) {
        StorageInternalRepresentation representation = new StorageInternalRepresentation();
        representation.ParamsMapVersion = "";
        return representation;
    }
}
