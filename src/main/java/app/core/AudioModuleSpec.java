/*
 * Declares the native module that JavaScript sees under the name AudioModule. Subclasses supply
 * creation, playback, stopping and disposal of audio items keyed by a string id, plus one-shot and
 * environmental playback driven by option maps. Only getName is implemented here, and it is final,
 * so every subclass registers under the same name.
 */
package app.core;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class AudioModuleSpec extends BaseModule implements TurboModule {

    public AudioModuleSpec(final ReactAppContext reactContext) {
        super(reactContext);
    }

    @Override
    public final String getName() {
        return "AudioModule";
    }

    @ReactMethod
    public abstract void createAudio(String s,  ReadableMap map);

    @ReactMethod
    public abstract void play(final String audioId, final ReadableMap playOptions);

    @ReactMethod
    public abstract void playOneShot(final ReadableMap params);

    @ReactMethod
    public abstract void playEnvironmental(final ReadableMap params);

    @ReactMethod
    public abstract void stop(final String audioId);

    @ReactMethod
    public abstract void stopEnvironmental();

    @ReactMethod
    public abstract void destroy(final String audioId);
}
