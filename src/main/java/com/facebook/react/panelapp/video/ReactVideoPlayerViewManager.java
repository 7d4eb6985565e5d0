/*
 * React Native view manager for a video player view of type MediaRecorderHolder. It adds six
 * player events to the base manager's direct events and forwards the props to the holder. When
 * React drops a view, it runs the teardown in onDropViewInstance. Invalid viewImplementation
 * values are logged and ignored. A source whose uri is present but null throws out of the prop
 * setter.
 */
package com.facebook.react.panelapp.video;

import app.core.ContextHolder;
import app.core.CoroutineDispatchers;
import app.core.CoroutineLauncher;
import app.core.CoroutineScopeFactory;
import app.core.DispatcherHolder;
import app.core.Logger3;
import app.core.LogUtils;
import app.core.MapFactory;
import app.core.MediaRecorderHolder;
import app.core.Pair2;
import app.core.PlayerState;
import app.core.Preconditions2;
import com.facebook.react.panelapp.video.ReactVideoPlayerViewManager$delegate$1;
import app.core.ResizeMode;
import app.core.ViewCommandHandler;
import app.core.ViewImplementation;
import app.core.ViewRegistry;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public final class ReactVideoPlayerViewManager extends BaseViewManager implements ViewCommandHandler {
    public final ViewRegistry<MediaRecorderHolder> delegate;

    public ReactVideoPlayerViewManager() {
        super(null);
        // The registry is created with this manager as its argument.
        ReactVideoPlayerViewManager$delegate$1 reactVideoPlayerViewManager$delegate$1 = new ReactVideoPlayerViewManager$delegate$1(this);
        this.delegate = reactVideoPlayerViewManager$delegate$1;
    }

    @Override
    public final Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // The base manager's constants are kept and the six player events are added to them.
        // Through putAll, a base key with the same name would be replaced.
        Map map = ContextHolder.toMutableMap(super.getExportedCustomDirectEventTypeConstants());
        map.putAll(MapFactory.mapOf(Pair2.pairOf("topDurationChange", Pair2.mapOf("registrationName", "onDurationChange")), Pair2.pairOf("topEnd", Pair2.mapOf("registrationName", "onEnd")), Pair2.pairOf("topPause", Pair2.mapOf("registrationName", "onPause")), Pair2.pairOf("topPlay", Pair2.mapOf("registrationName", "onPlay")), Pair2.pairOf("topPositionChange", Pair2.mapOf("registrationName", "onPositionChange")), Pair2.pairOf("topSeek", Pair2.mapOf("registrationName", "onSeek"))));
        return map;
    }

    @Override
    public final void onDropViewInstance(View view) {
        // Every view this manager handles is a MediaRecorderHolder, so the cast relies on the
        // manager only being given its own views.
        MediaRecorderHolder mediaRecorderHolder = (MediaRecorderHolder) view;
        super.onDropViewInstance(mediaRecorderHolder);
        DispatcherHolder dispatcherHolder = CoroutineDispatchers.dispatcher;
        String str = mediaRecorderHolder.name;
        // The holder's name names the coroutine scope, so it must be set before the view is
        // dropped.
        Preconditions2.checkNotNull(str);
        // The launch happens first. Only after it does the holder get marked DESTROYED and removed
        // from its owner's registry.
        CoroutineLauncher.launch(mediaRecorderHolder, CoroutineScopeFactory.newNamedScope(str, dispatcherHolder), 14);
        mediaRecorderHolder.state = PlayerState.DESTROYED;
        Preconditions2.ownerOf(mediaRecorderHolder).unregister(mediaRecorderHolder);
    }

    @ReactProp(name = "autoPlay")
    public void setAutoPlay(MediaRecorderHolder mediaRecorderHolder, boolean isInstalled) {
        // The value is only stored here and nothing is started.
        mediaRecorderHolder.autoPlay = isInstalled;
    }

    @ReactProp(name = "loop")
    public void setLoop(MediaRecorderHolder mediaRecorderHolder, boolean z) {
        mediaRecorderHolder.setLoop(z);
    }

    @ReactProp(name = "positionEventThrottle")
    public void setPositionEventThrottle(MediaRecorderHolder mediaRecorderHolder, double d) {
        // The double is truncated toward zero, so 250.9 becomes 250 and -0.5 becomes 0. NaN
        // becomes 0.
        mediaRecorderHolder.positionEventThrottle = (long) d;
    }

    @ReactProp(name = "resizeMode")
    public void setResizeMode(MediaRecorderHolder mediaRecorderHolder, String str) {
        // "contain", "cover" and "stretch" are recognised; any other value leaves the resize mode
        // unchanged.
        if (Preconditions2.areEqual(str, "cover")) {
            mediaRecorderHolder.setResizeMode(ResizeMode.COVER);
        } else if (Preconditions2.areEqual(str, "stretch")) {
            mediaRecorderHolder.setResizeMode(ResizeMode.STRETCH);
        } else if (Preconditions2.areEqual(str, "contain")) {
            mediaRecorderHolder.setResizeMode(ResizeMode.CONTAIN);
        }
    }

    @ReactProp(name = "source")
    public void setSource(MediaRecorderHolder mediaRecorderHolder, ReadableMap readableMap) {
        try {
            // A null map, or a map without "uri", returns silently and leaves the current source
            // in place. A "uri" key whose value is null throws "Uri is null."
            if (readableMap != null) {
                if (readableMap.hasKey("uri")) {
                    String string = readableMap.getString("uri");
                    if (string != null) {
                        mediaRecorderHolder.setSource(string);
                        return;
                    }
                    throw new Exception("Uri is null.");
                }
            }
        } catch (Exception e) {
            // This also catches the "Uri is null." exception and anything setSource throws.
            // sneakyThrow rethrows it unchanged rather than wrapping it.
            throw sneakyThrow(e);
        }
    }

    @ReactProp(name = "viewImplementation")
    public void setViewImplementation(MediaRecorderHolder mediaRecorderHolder, String str) {
        ViewImplementation viewImplementation;
        // Only "surfaceView" and "textureView" are applied. Any other string, or null, is logged
        // under the manager's name and leaves the implementation unchanged.
        if (str != null) {
            if (str.equals("surfaceView")) {
                viewImplementation = ViewImplementation.SURFACEVIEW;
            } else {
                if (str.equals("textureView")) {
                    viewImplementation = ViewImplementation.TEXTUREVIEW;
                } else {
                    Logger3.log(getName(), LogUtils.concat("View implementation '", str, "' is not supported."));
                    return;
                }
            }
            mediaRecorderHolder.setViewImplementation(viewImplementation);
            return;
        }
        Logger3.log(getName(), "View implementation cannot be set to null.");
    }

    @ReactProp(name = "volume")
    public void setVolume(MediaRecorderHolder mediaRecorderHolder, double d) {
        mediaRecorderHolder.setVolume(d);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)", and no
        // value is ever returned.
        throw (T) thrown;
    }
}
