package app.core;

import android.content.Context;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;

/**
 * Where a ConfigProvider reads its values from. DEFAULT reads what the config service last pushed
 * into StorageCache.
 */
public interface ProviderFactory {
    ProviderFactory DEFAULT = StorageCache::read;

    StorageInternalRepresentation load(Context context);
}
