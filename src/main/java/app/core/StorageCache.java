package app.core;

import android.content.Context;

import com.lorletix.deviceconfigclient.shared.StorageInternalRepresentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's stored config values: the last representation the config service pushed, serialized
 * under filesDir/device_config/.
 */
public final class StorageCache {
    public static synchronized StorageInternalRepresentation read(Context context) {
        File file = file(context);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (StorageInternalRepresentation) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static synchronized void write(Context context, StorageInternalRepresentation representation, int flags, boolean isTestExecution) throws IOException {
        File file = file(context);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(representation);
        }
    }

    private static File file(Context context) {
        return new File(new File(context.getFilesDir(), "device_config"), "storage_ir");
    }
}
