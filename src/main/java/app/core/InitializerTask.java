/*
 * Bundles many unrelated one-shot initializers into one Function0: invoke switches on kind and
 * reads whatever object source holds as that branch's input, returning a built object, a computed
 * value, a Boolean, null or KotlinUnit.INSTANCE. LazyFactory.lazyWithArg pairs an argument with a
 * kind and passes the task to createLazy as the initializer of a lazy holder. Kinds with no case
 * of their own, as well as 20 and 21, reach the default branch, which builds a hidden View.
 * Anything thrown in any branch leaves through one outer catch.
 */
package app.core;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;
import android.util.LruCache;
import android.view.Surface;
import android.view.View;

import com.facebook.react.panelapp.ocherovideoplayer.OCHeroUtilsModule;
import com.facebook.react.panelapp.ocherovideoplayer.OCHeroVideoPlayerViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.lorletix.hzosgallery.GalleryMaintenanceWorker;
import com.lorletix.hzosgallery.scrubbing.GalleryScrubSyncWorker;
import com.lorletix.media.stereoview.StereoSurfaceRenderer;
import com.lorletix.react.accesstoken.AccessTokenModule;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.KeyGenerator;

public final class InitializerTask extends LambdaBase implements Function0 {

    /**
     * Branch selector for invoke; it is fixed at construction, so one task always runs the same
     * branch.
     */
    public final int kind;
    /**
     * Input for the chosen branch; each case casts it to its own type, so a kind paired with an
     * object of another type fails with ClassCastException when invoke runs.
     */
    public final Object source;

    public InitializerTask(Object source, int kind){
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Checked exceptions are passed on unchanged through sneakyThrow.
        try {
            switch(kind) {
                case 0: {
                    // Yields a listener factory only when the module already has a player
                    // provider; otherwise the result is null.
                    PlayerProvider pp = ((OCHeroUtilsModule) source).playerProvider;
                    return pp != null ? new PlayerListenerFactory(pp) : null;
                }
                case 1: {
                    HeroVideoContainer container = (HeroVideoContainer) source;
                    Set<String> sharedPlayerKeys = HeroVideoContainer.SHARED_PLAYER_KEYS;
                    // Only an attached container is measured; getLocationOnScreen writes its top
                    // edge to location[1].
                    if (container.attached) {
                        int[] location = new int[2];
                        container.getLocationOnScreen(location);
                        int top = location[1];
                        int bottom = container.getHeight() + top;
                        // The view must overlap the display vertically. Example: display height
                        // 2000, top 1900, height 300 gives bottom 2200 and passes; top -400 with
                        // height 300 gives bottom -100 and fails. A player and the visibility
                        // check are also required before the getter runs; its return value is not
                        // used.
                        if (top < CollectionFactory.displayMetricsOf(container).heightPixels && bottom > 0
                                && container.attached && container.videoPlayer != null
                                && Checks.isVisibleForPlayback(container)) {
                            container.getVideoPlayer$arvr_libraries_react_panellib_Components_OCHeroVideoPlayer_java_com_facebook_react_panelapp_ocherovideoplayer_ocherovideoplayer();
                        }
                    }
                    // Falls out of the switch to the shared KotlinUnit.INSTANCE return.
                    break;
                }
                case 2: {
                    // Cases 2 to 4 differ only in which lazy of the utils module they read; a
                    // module missing from the React context ends in an exception carrying this
                    // message instead of a null result.
                    OCHeroUtilsModule module = ((OCHeroVideoPlayerViewManager) this.source).reactContext.getNativeModule(OCHeroUtilsModule.class);
                    if (module == null) {
                        throw CollectionFactory.newNullPointer("OCHeroUtilsModule is not available");
                    }
                    EventSource lazy = module.prefetchLazy;
                    return lazy.getValue();
                }
                case 3: {
                    OCHeroUtilsModule module = ((OCHeroVideoPlayerViewManager) this.source).reactContext.getNativeModule(OCHeroUtilsModule.class);
                    if (module == null) {
                        throw CollectionFactory.newNullPointer("OCHeroUtilsModule is not available");
                    }
                    EventSource lazy = module.managerLazy;
                    return lazy.getValue();
                }
                case 4: {
                    OCHeroUtilsModule module = ((OCHeroVideoPlayerViewManager) this.source).reactContext.getNativeModule(OCHeroUtilsModule.class);
                    if (module == null) {
                        throw CollectionFactory.newNullPointer("OCHeroUtilsModule is not available");
                    }
                    EventSource lazy = module.warmupLazy;
                    return lazy.getValue();
                }
                case 5: {
                    // Invalidates every holder in list order; an empty list just returns the unit
                    // value.
                    List<ContextHolder> holders = (List<ContextHolder>) this.source;
                    Iterator<ContextHolder> iterator = holders.iterator();

                    while (iterator.hasNext()) {
                        ContextHolder holder = iterator.next();
                        holder.invalidate();
                    }
                    return KotlinUnit.INSTANCE;
                }
                case 6: {
                    Iterator<ViewManager> iterator = ((List<ViewManager>) this.source).iterator();

                    while (iterator.hasNext()) {
                        ViewManager manager = iterator.next();
                        // Only managers whose A01 is already set get a replacement from
                        // CollectionFactory.newHashMap; a null A01 stays null.
                        if (manager.A01 != null) {
                            manager.A01 = CollectionFactory.newHashMap();
                        }
                    }
                    return KotlinUnit.INSTANCE;
                }
                case 7: {
                    // Cases 7 to 9 each wrap their source in a new object built from it; case 8
                    // pairs the host's scope with the shared ScopeDefaults instance.
                    ViewStateSource stateSource = (ViewStateSource) source;
                    return new ViewStateObserver(stateSource);
                }
                case 8: {
                    Scope scope = ((ProviderHost) source).scope;
                    ScopeDefaults defaults = ScopeDefaults.INSTANCE;
                    return new ScopedFactory(defaults, scope);
                }
                case 9: {
                    PlayerSession session = (PlayerSession) this.source;
                    return new SessionState(session);
                }
                case 10:
                case 11:
                    // Each of the two kinds gets its own new cache; with no sizeOf override each
                    // entry counts as one, so it holds at most 5000 entries.
                    return new LruCache<>(5000);
                case 12: {
                    KeyStoreHolder keyStoreHolder = (KeyStoreHolder) this.source;
                    try {
                        keyStoreHolder.context.getApplicationContext();
                        // Builds the spec under this alias with purposes 3, GCM, no padding and a
                        // 256-bit key; it is then checked field by field, and each mismatch
                        // chooses the error that is thrown.
                        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                                .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                        Throwable error;
                        if (spec != null) {
                            KeyGenParameterSpec defaultSpec = MasterKeySpecs.defaultSpec;
                            if (spec.getKeySize() == 256) {
                                if (Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                                    if (spec.getPurposes() == 3) {
                                        if (Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                                            // User authentication is accepted only with a validity
                                            // window of at least one second; a setting of 0 or
                                            // less, meaning per-operation authentication, is
                                            // rejected.
                                            if (!spec.isUserAuthenticationRequired()
                                                    || spec.getUserAuthenticationValidityDurationSeconds() >= 1) {
                                                // Lookup and generation run under the shared
                                                // MasterKeySpecs.lock, so two tasks cannot both see
                                                // the alias missing and each generate a key.
                                                synchronized (MasterKeySpecs.lock) {
                                                    String keystoreAlias = spec.getKeystoreAlias();
                                                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                                    // A KeyStore must be loaded before it can be
                                                    // queried; the AndroidKeyStore takes null here.
                                                    keyStore.load(null);
                                                    // A key already under this alias is reused; only a
                                                    // missing alias leads to generating a new AES key.
                                                    if (!keyStore.containsAlias(keystoreAlias)) {
                                                        try {
                                                            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES",
                                                                    "AndroidKeyStore");
                                                            keyGenerator.init(spec);
                                                            keyGenerator.generateKey();
                                                        } catch (ProviderException providerException) {
                                                            String message = providerException.getMessage();
                                                            // Provider failures become a
                                                            // GeneralSecurityException so they reach the
                                                            // matching catch below.
                                                            throw new GeneralSecurityException(message, providerException);
                                                        }
                                                    }
                                                }
                                                String keystoreAlias = spec.getKeystoreAlias();
                                                return new SecureMasterKey(keystoreAlias, spec);
                                            }
                                            error = CollectionFactory.newUnsupportedError("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                                        } else {
                                            error = StringBase.newErrorWithText("invalid padding mode, want NoPadding got ",
                                                    Arrays.toString(spec.getEncryptionPaddings()));
                                        }
                                    } else {
                                        error = StringBase.newErrorWithNumber("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ",
                                                spec.getPurposes());
                                    }
                                } else {
                                    error = StringBase.newErrorWithText("invalid block mode, want GCM got ",
                                            Arrays.toString(spec.getBlockModes()));
                                }
                            } else {
                                error = StringBase.newErrorWithSuffix("invalid key size, want 256 bits got ", " bits", spec.getKeySize());
                            }
                        } else {
                            error = CollectionFactory.newNullSpecError("KeyGenParameterSpec was null after build() check");
                        }
                        // Reached only when validation failed; the chosen error is thrown, not
                        // returned, and the catches below wrap it.
                        throw error;
                    } catch (GeneralSecurityException e) {
                        Logger.error("EncryptedSharedPrefSecureStore", "error creating master key", e);
                        throw new KeyStoreException(e);
                    } catch (IOException e) {
                        Logger.error("EncryptedSharedPrefSecureStore", "error creating master key", e);
                        throw new KeyStoreException(e);
                    } catch (NullPointerException e) {
                        Logger.error("EncryptedSharedPrefSecureStore", "KeyStore service is null while creating master key", e);
                        throw new KeyStoreException("KeyStore service unavailable", e);
                    } catch (Throwable e) {
                        Logger.error("EncryptedSharedPrefSecureStore", "error creating master key", e);
                        throw new KeyStoreException(e);
                    }
                }
                case 13:
                    try {
                        // Any Exception while reading the context or building the logger is logged
                        // as a warning and turns into null, so callers must accept a missing
                        // logger.
                        Context context = ((WorkerParams) (GalleryMaintenanceWorker) this.source).context;
                        Checks.checkNotNull(context);
                        return new GalleryTelemetryLogger(context);
                    } catch (Exception e) {
                        Log.w("GalleryMaintenanceWorker", "Failed to initialize GalleryTelemetryLogger", e);
                        return null;
                    }
                case 14: {
                    ItemBinding itemBinding = (ItemBinding) this.source;
                    List<Object> items = ItemList.ITEMS;
                    String text = itemBinding.text;
                    // An empty text skips the callback; otherwise it receives the text and the
                    // binding's position.
                    if (text.length() > 0) {
                        itemBinding.callback.invoke(text, itemBinding.position);
                    }
                    return KotlinUnit.INSTANCE;
                }
                case 15:
                    try {
                        // Same as case 13, except that the failure is logged at error level under
                        // another tag.
                        Context context = ((WorkerParams) (GalleryScrubSyncWorker) this.source).context;
                        Checks.checkNotNull(context);
                        return new GalleryTelemetryLogger(context);
                    } catch (Exception e) {
                        Log.e("GalleryScrubbing", "Failed to initialize GalleryTelemetryLogger", e);
                        return null;
                    }
                case 16: {
                    StereoLayer layer = (StereoLayer) this.source;
                    // Releases the renderer being replaced; once the field is overwritten below,
                    // that object can no longer be reached from the layer.
                    StereoSurfaceRenderer oldRenderer = layer.renderer;
                    if (oldRenderer != null) {
                        oldRenderer.release();
                    }
                    double defaultScale = StereoSurfaceRenderer.focalDistance;
                    SurfaceHolderInfo holder = layer.holder;
                    // The surface comes from the holder's supplier and must be non-null; width and
                    // height are read from the holder at this moment.
                    Object surfaceObject = holder.surfaceSupplier().get();
                    Checks.checkNotNull(surfaceObject);
                    Surface surface = (Surface) surfaceObject;
                    int width = holder.width;
                    int height = holder.height;
                    layer.renderer = new StereoSurfaceRenderer(surface, width, height);
                    // Attaching happens only after the field holds the new renderer.
                    StereoLayer.attachRenderer(layer);
                    return KotlinUnit.INSTANCE;
                }
                case 17: {
                    PackageInfo packageInfo17 = PackageInfoSource.getPackageInfo((PackageInfoSource) this.source);
                    // The version code as a decimal string, e.g. 42 becomes "42".
                    return String.valueOf(packageInfo17.getLongVersionCode());
                }
                case 18: {
                    PackageInfo packageInfo18 = PackageInfoSource.getPackageInfo((PackageInfoSource) this.source);
                    String versionName = packageInfo18.versionName;
                    // A missing version name becomes an empty string, so this kind never yields
                    // null.
                    if (versionName == null) {
                        return "";
                    }
                    return versionName;
                }
                case 19: {
                    String path = ((Mp4BoxReader) this.source).name;
                    // Opens the file named by the reader; a missing file throws
                    // FileNotFoundException, which leaves invoke unwrapped. The caller owns
                    // closing the returned stream.
                    FileInputStream stream19 = new FileInputStream(path);
                    return new CountingInputStream(stream19);
                }
                case 20:
                case 21:
                default: {
                    // Kinds without a case of their own, plus 20 and 21, land here, so they need a
                    // Context as source and yield a View.
                    Context context = (Context) this.source;
                    View view = new View(context);

                    view.setLayoutParams(new ViewLayoutParams(-2, -2));
                    // 8 is View.GONE, so the view takes no layout space.
                    view.setVisibility(8);
                    return view;
                }
                case 22:
                    // Returns the account manager for the module's context.
                    return AccountManager.get(((AccessTokenModule) this.source).context);
                case 23: {
                    PrivateIpcClient privateIpcClient = (PrivateIpcClient) this.source;
                    boolean hasValidIdentifier;
                    // The client is rejected only when both groups fail: (display id is 0 or below
                    // but not -1, or the client is a ControlBarStore) and (the lookup flag is off,
                    // or neither the binder holder nor the token holder has a value). Example:
                    // display id 5 on a plain client passes at once; display id 0 with the flag on
                    // and a binder present also passes.
                    if ((PrivateIpcClient.getDisplayId(privateIpcClient) <= 0 && PrivateIpcClient.getDisplayId(privateIpcClient) != -1
                            || privateIpcClient instanceof ControlBarStore)
                            && (!EventSource.isFlagSet(PrivateIpcClient.displayIdLookupEnabled)
                            || privateIpcClient.binderHolder.getValue() == null && privateIpcClient.tokenHolder.getValue() == null)) {
                        String tag = PrivateIpcClient.TAG;
                        // Reports the missing identifier under the class tag before returning
                        // false.
                        StringBase.reportMissing(privateIpcClient.getInterfaceName(), " couldn't be initialized, there is no valid identifier to use.", tag);
                        hasValidIdentifier = false;
                    } else {
                        hasValidIdentifier = true;
                    }
                    return hasValidIdentifier;
                }
                case 24: {
                    Context context24 = ((PrivateIpcClient) this.source).context;
                    return new IpcEventReporter(context24);
                }
                case 25: {
                    Context context25 = ((IpcEventReporter) this.source).context;
                    // Unwrap wrappers until an Activity, Service or Application is reached
                    while (context25 instanceof ContextWrapper
                            && !(context25 instanceof Activity)
                            && !(context25 instanceof Service)
                            && !(context25 instanceof Application)) {
                        // A wrapper with no base context stops the unwrap, keeping the last
                        // non-null context.
                        Context baseContext = ((ContextWrapper) context25).getBaseContext();
                        if (baseContext == null) {
                            break;
                        }
                        context25 = baseContext;
                    }
                    Class<?> clazz = context25.getClass();
                    String simpleName = clazz.getSimpleName();
                    // Anonymous classes have an empty simple name, so the full binary name, such
                    // as one ending in $1, is used instead.
                    if (simpleName.length() == 0) {
                        simpleName = clazz.getName();
                    }
                    String name = simpleName;
                    Checks.checkNotNullString(name);
                    return name;
                }
                case 26: {
                    String tag = IpcEventReporter.TAG;
                    Context context26 = ((IpcEventReporter) this.source).context;
                    // Package name of the reporter's context.
                    String pkgName = context26.getPackageName();
                    return pkgName;
                }
                case 27:
                    try {
                        String logTag = IpcEventReporter.TAG;
                        // Builds a config with argument 0; any Exception here is logged as a
                        // warning and yields null.
                        return new PlaceholderConfig(0);
                    } catch (Exception e) {
                        Log.w(IpcEventReporter.TAG, "IPCTelemetryLogger initialization failed, telemetry disabled", e);
                        return null;
                    }
            }
            // Only case 1 breaks out of the switch, so it alone returns this unit value.
            return KotlinUnit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
