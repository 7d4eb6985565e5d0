/*
 * Lifecycle component that starts the sharing panel activity in a fixed package each time it
 * resumes. It goes through a launcher registered with a signature allowlist. The constructor also
 * creates two byte-valued state holders, starting at 1 and 0, each exposed read-only through a
 * flow adapter. Pause, stop and destroy do nothing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public final class SharingPanelLauncher implements
        ComponentLifecycle {
    public final WeakReference<Context> contextRef;
    public final ActivityLauncher panelStarter;

    public final Flow<Byte> visibleStateFlow;
    public final MutableFlow visibleState;

    public final Flow<Byte> hiddenStateFlow;
    public final MutableFlow hiddenState;

    public SharingPanelLauncher(WeakReference<Context> contextRef) {
        // The allowlist pairs every signer in Constants.sharingPanelSigners with just these two
        // package names, so a matching signer passes only for them.
        AllowlistedLauncher component =
                ConfigRegistry.instance().register(
                        SignatureAllowlists.createAllowlist(
                                Constants.sharingPanelSigners,
                                ArrayUtils.toSet(new String[] { "com.lorletix.vrshell", "com.lorletix.metacam" })));

        Preconditions2.checkNotNull(component);

        this.contextRef = contextRef;
        this.panelStarter = component;

        Byte initialState = (byte) 1;

        MutableFlow localVisibleState = new MutableFlow();
        localVisibleState._state$volatile = initialState;

        visibleState = localVisibleState;

        visibleStateFlow = new FlowAdapter(visibleState);

        Byte localHiddenState = (byte) 0;

        MutableFlow hiddenState = new MutableFlow();
        hiddenState._state$volatile = localHiddenState;

        this.hiddenState = hiddenState;

        hiddenStateFlow = new FlowAdapter(this.hiddenState);
    }

    @Override
    public final void pause() {

    }

    @Override
    public final void resume() {
        Intent intent = new Intent();
        BooleanUtils.setComponent(intent, "com.lorletix.metacam", "com.lorletix.panelapp.sharing.SharingPanelActivity");
        // NEW_TASK lets the activity start from a context that is not an activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        );
        // The context is held weakly and passed on as is, so the launcher gets null once that
        // context has been collected.
        panelStarter.launch(contextRef.get(), intent);
    }

    @Override
    public final void stop() {

    }

    @Override
    public final void destroy() {

    }
}
