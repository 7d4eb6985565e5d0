package app.core;

import android.content.Context;

import com.lorletix.vrshell.privateipc.IEnvAudioIPCService;

/** The client of the shell's IEnvAudioIPCService. */
public final class EnvAudioStore extends PrivateIpcClient<IEnvAudioIPCService> {
    public EnvAudioStore(Context context) {
        super(context);
    }
}
