package app.core;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.panelapp.DeviceCapabilitiesModule;
import com.facebook.react.panelapp.DeviceEnvironmentModule;
import com.facebook.react.panelapp.PanelAppStatusBarModule;
import com.facebook.react.panelapp.ToasterModule;
import com.facebook.react.panelapp.UserManagerModule;
import com.facebook.react.panelapp.ViewEventModule;
import com.facebook.react.panelapp.circularprogressbar.CircularProgressBarViewManager;
import com.facebook.react.panelapp.dragdrop.receiver.DragAndDropReceiverViewManager;
import com.facebook.react.panelapp.dragdrop.wrapper.DragAndDropWrapperViewManager;
import com.facebook.react.panelapp.edgefade.EdgeFadeViewManager;
import com.facebook.react.panelapp.embeddedreactview.EmbeddedReactViewManager;
import com.facebook.react.panelapp.framenumberoverlay.FrameNumberOverlayViewManager;
import com.facebook.react.panelapp.marker.PanelAppMarkerViewManager;
import com.facebook.react.panelapp.ocherovideoplayer.OCHeroUtilsModule;
import com.facebook.react.panelapp.ocherovideoplayer.controls.OCHeroMediaControlsViewManager;
import com.facebook.react.panelapp.panelbuttoninput.PanelButtonInputViewManager;
import com.facebook.react.panelapp.stereoheifimageview.StereoHeifImageViewManager;
import com.facebook.react.panelapp.textinput.ActivityAppTextInputManager;
import com.facebook.react.panelapp.video.ReactVideoPlayerViewManager;
import com.lorletix.react.ActivityAppModule;
import com.lorletix.react.ActivityShellAppLaunchModule;
import com.lorletix.react.OCIconModule;
import com.lorletix.react.deviceconfig.DeviceConfigModule;
import com.lorletix.react.library.LibraryModule;
import com.lorletix.react.scrollview.HorizontalScrollViewManager;
import com.meta.react.components.cometrouteroverlay.CometRouterOverlayViewManager;
import com.meta.react.components.cutout.CutoutViewManager;
import com.meta.react.modules.comettracing.CometTracingUtilityModule;
import com.meta.react.modules.splashscreen.SplashScreenModule;

import core.AppContext;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The app's shared package: the panel's native modules, created by registered name, and its view
 * managers, each name mapped to the factory that builds its manager from the React context
 * (SwitchRunnable cases 24 to 26 for the player, blur and stereo views).
 */
public final class ModuleMapProviderA extends ReactPackageBase {
    /** Reading it first runs the class's static initialization. */
    public static final ModuleMapProviderA $redex_init_class = null;
    public static final String[] MODULE_NAMES = {"Analytics", "CurrentViewer", "DeviceCapabilitiesModule",
        "DeviceEnvironmentModule", "StatusBarManager", "ToasterModule", "UserManagerModule", "ViewEventModule",
        "OCHeroUtilsModule", "PanelAppModule", "ShellAppLaunchModule", "OCIconModule", "DeviceConfigModule",
        "LibraryModule", "CometTracingUtilityModule", "SplashScreen"};
    public final Map<String, Function1> modules = new LinkedHashMap<>();
    /** The player's configuration, made when a video player manager is. */
    public final ValueSupplier<PlayerConfig> playerConfig = PlayerConfig::new;
    /** One blur context for the panel, shared by its blur views and stereo layers. */
    public final Lazy<PanelContext> panelContext = LazyKt.lazy(PanelContext::new);

    public ModuleMapProviderA() {
        modules.put("OCHeroVideoPlayerView", SwitchRunnable.create(this, 24));
        modules.put("BlurView", SwitchRunnable.create(this, 25));
        modules.put("StereoView", SwitchRunnable.create(this, 26));
        Function1<ReactContext2, Object> textInput = ActivityAppTextInputManager::new;
        modules.put("ActivityAppTextInput", textInput);
        Function1<ReactContext2, Object>[] plain = new Function1[] {
            context -> new CircularProgressBarViewManager(), context -> new DragAndDropReceiverViewManager(),
            context -> new DragAndDropWrapperViewManager(), context -> new EdgeFadeViewManager(),
            context -> new EmbeddedReactViewManager(), context -> new FrameNumberOverlayViewManager(),
            context -> new PanelAppMarkerViewManager(), context -> new OCHeroMediaControlsViewManager(),
            context -> new PanelButtonInputViewManager(), context -> new StereoHeifImageViewManager(),
            context -> new ReactVideoPlayerViewManager(), context -> new HorizontalScrollViewManager(),
            context -> new CutoutViewManager(), context -> new CometRouterOverlayViewManager()};
        String[] names = {"CircularProgressBarView", "DragAndDropReceiverView", "DragAndDropWrapperView",
            "EdgeFadeView", "EmbeddedReactView", "FrameNumberOverlayView", "PanelAppMarkerView",
            "OCHeroMediaControlsView", "PanelButtonInputView", "StereoHeifImageView", "ReactVideoPlayerView",
            "HorizontalScrollView", "CutoutView", "CometRouterOverlayView"};
        for (int i = 0; i < names.length; i++) {
            modules.put(names[i], plain[i]);
        }
    }

    @Override
    public NativeModule getModule(String name, AppContext reactContext) {
        switch (name) {
            case "Analytics":
                return new AnalyticsModule(reactContext, AnalyticsModule.getSharedLogger());
            case "CurrentViewer":
                return new CurrentViewerModule(reactContext);
            case "DeviceCapabilitiesModule":
                return new DeviceCapabilitiesModule(reactContext);
            case "DeviceEnvironmentModule":
                return new DeviceEnvironmentModule(reactContext);
            case "StatusBarManager":
                return new PanelAppStatusBarModule(reactContext);
            case "ToasterModule":
                return new ToasterModule(reactContext);
            case "UserManagerModule":
                return new UserManagerModule(reactContext);
            case "ViewEventModule":
                return new ViewEventModule(reactContext);
            case "OCHeroUtilsModule":
                return new OCHeroUtilsModule(reactContext, null, false, null, 14, null);
            case "PanelAppModule":
                return new ActivityAppModule(reactContext);
            case "ShellAppLaunchModule":
                return new ActivityShellAppLaunchModule(reactContext);
            case "OCIconModule":
                return new OCIconModule(reactContext);
            case "DeviceConfigModule":
                return new DeviceConfigModule(reactContext, ConfigManagerHolder.getInstance(reactContext));
            case "LibraryModule":
                return new LibraryModule(reactContext);
            case "CometTracingUtilityModule":
                return new CometTracingUtilityModule(reactContext, null, 2, null);
            case "SplashScreen":
                return new SplashScreenModule(reactContext);
            default:
                return null;
        }
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        return () -> {
            Map<String, ReactModuleInfo> infos = new LinkedHashMap<>();
            for (String name : MODULE_NAMES) {
                ReactModuleInfo.addTurboModule(name, infos);
            }
            return infos;
        };
    }
}
