/*
 * Keeps one navigator handle per Context in two maps keyed by weak references and picks the map
 * from the navigator_enabled preference on each call. getOrCreateNavigator first prunes entries
 * whose context has been collected, then looks for an entry whose key refers to the same Context
 * object, and creates and stores a new handle when none is found. Both maps are static, and they
 * are read and changed only inside the method's synchronized block.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import com.lorletix.os.PreferencesManager;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public final class ContextScopedRegistry {
    /**
     * Shared instance, built through the int constructor, which ignores its argument.
     */
    public static final ContextScopedRegistry INSTANCE = new ContextScopedRegistry(0);

    /**
     * Handles used while navigator_enabled reads true; the weak keys are what
     * ClearedNavigatorPredicate checks when it prunes dead contexts.
     */
    public static final Map<WeakReference<Context>, CameraBarLaunchClient> navigatorsByContext = CompatUtils.newMap();
    /**
     * Handles for the other case; each SharingPanelLauncher is given the same WeakReference that
     * keys its entry.
     */
    public static final Map<WeakReference<Context>, SharingPanelLauncher> fallbackByContext = CompatUtils.newMap();

    public ContextScopedRegistry() {
    }

    /**
     * Returns the cached handle for this exact Context or creates one on first use. Because the
     * preference is read on each call, switching it sends later calls to the other map, while
     * handles already stored in the first map stay there.
     */
    public final NavigatorHandle getOrCreateNavigator(Context context) {
        Preconditions2.requireNonNull(context, 0);
        Preconditions2.requireNonNull(ConfigManagerHolder.getInstance(context));

        // A new PreferencesManager is created on every call and is not kept.
        PreferencesManager preferences = new PreferencesManager();
        NavigatorHandle navigator = null;
        synchronized (this) {
            Pair<Boolean, Boolean> navigatorEnabled = preferences.getBoolean("navigator_enabled");
            // A null pair always selects the fallback map; otherwise the navigator map is used
            // only when the second element compares equal to the true value.
            boolean useNavigator = navigatorEnabled != null
                    && Preconditions2.areEqual(navigatorEnabled.second, AtomicFactory.trueValue());

            if (useNavigator) {
                Map<WeakReference<Context>, CameraBarLaunchClient> navigators = navigatorsByContext;
                // Pruning first keeps dead keys from piling up and means the search below only
                // sees live contexts.
                navigators.entrySet().removeIf(ClearedNavigatorPredicate.INSTANCE);
                Iterator iterator = BooleanUtils.entryIterator(navigators);
                while (iterator.hasNext()) {
                    Map.Entry entry = AtomicFactory.nextEntry(iterator);
                    Reference key = (Reference) entry.getKey();
                    CameraBarLaunchClient value = (CameraBarLaunchClient) entry.getValue();
                    // Matches by identity, so a different Context object never reuses this entry.
                    if (key.get() == context) {
                        navigator = value;
                        break;
                    }
                }

                // No match: store a new handle under a fresh weak key and return it.
                if (navigator == null) {
                    CameraBarLaunchClient created = new CameraBarLaunchClient(context);
                    navigators.put(ObjectFactories.newWeakReference(context), created);
                    navigator = created;
                }
            } else {
                Map<WeakReference<Context>, SharingPanelLauncher> fallbacks = fallbackByContext;
                fallbacks.entrySet().removeIf(ClearedFallbackPredicate.INSTANCE);
                Iterator iterator = BooleanUtils.entryIterator(fallbacks);
                while (iterator.hasNext()) {
                    Map.Entry entry = AtomicFactory.nextEntry(iterator);
                    Reference key = (Reference) entry.getKey();
                    SharingPanelLauncher value = (SharingPanelLauncher) entry.getValue();
                    if (key.get() == context) {
                        navigator = value;
                        break;
                    }
                }

                if (navigator == null) {
                    // The same WeakReference serves as the map key and as the launcher's
                    // constructor argument.
                    WeakReference<Context> weakRef = ObjectFactories.newWeakReference(context);
                    SharingPanelLauncher created = new SharingPanelLauncher(weakRef);
                    fallbacks.put(weakRef, created);
                    navigator = created;
                }
            }
        }

        // Never null: each branch creates a handle when its search finds none.
        return navigator;
    }

    /**
     * Ignores its int argument; used to build INSTANCE.
     */
    public ContextScopedRegistry(int unused) {
    }
}
