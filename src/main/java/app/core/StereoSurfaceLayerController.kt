/*
 * Creates a buffered SurfaceControl for this activity and layer index, attaches it under the
 * window's root SurfaceControl, marks it as side-by-side stereo and excluded from effects, and
 * returns its Surface as an already completed future. Entries live in a companion map keyed by the
 * layer name, so every instance with the same component and layer index shares one entry.
 * loadSurfaceFuture has to run before createSyncRunnable can do anything but return a no-op. At
 * most one SurfaceSyncGroup runnable is pending at a time, and it is run once the window stops
 * being visible. detach releases the surface and removes the listeners.
 */
package app.core

import android.app.Activity
import android.util.Log
import android.view.AttachedSurfaceControl
import android.view.Surface
import android.view.SurfaceControl
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.window.SurfaceSyncGroup
import horizonos.view.AttachedSurfaceControlExt
import horizonos.view.SurfaceControlExt
import horizonos.window.SurfaceSyncGroupExt
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference
import vros.os.VrosBuild

/**
 * Provides a side-by-side stereo surface that is reparented into the activity's window.
 */
internal class StereoSurfaceLayerController(private val activity: Activity) : BaseHolder(),
    ViewTreeObserver.OnWindowVisibilityChangeListener {
    companion object {
        /**
         * Shared by all instances and not synchronized, so reads and writes are expected to stay
         * on one thread.
         */
        private val surfaces = LinkedHashMap<String, SurfaceData>()
    }

    /**
     * Null means no sync group is outstanding, and only in that case does createSyncRunnable build
     * a new group.
     */
    private val pendingRunnable = AtomicReference<Runnable?>(null)
    /**
     * Set when the first reparent throws or when the window becomes visible again. It is cleared
     * only after a successful reparent in createSyncRunnable.
     */
    private var needsReparent = false

    /**
     * Used as the map key, the layer name and the sync group name. It reads layerIndex, so
     * changing that index between create and release makes the lookup miss.
     */
    private fun buildLayerName() = "com.lorletix.media.stereoview.panel.StereoSurfaceLayerController[${activity.componentName}][$layerIndex].Surface"

    private fun createSurface() {
        val builder = SurfaceControl.Builder()
        builder.setName(buildLayerName())
        builder.setBufferSize(bufferWidth, bufferHeight)
        checkNotNull(builder.build()).apply {
            val rootControl = checkNotNull(activity.window.rootSurfaceControl) {
                "Root SurfaceControl not available"
            }
            // A failed reparent is not fatal, and the surface is still stored below.
            try {
                reparentSurface(rootControl, this)
            } catch (e: IllegalStateException) {
                // Reparent again on the next sync.
                needsReparent = true
            }

            surfaces[buildLayerName()] = SurfaceData(Surface(this), this)
        }
    }

    private fun releaseSurface() {
        surfaces[buildLayerName()]?.let { surfaceData ->
            surfaceData.control.apply {
                if (isValid) {
                    // Detaching from the parent before release takes the layer out of the
                    // hierarchy in the same step.
                    SurfaceControl.Transaction()
                        .reparent(this, null)
                        .apply()

                    release()
                }
            }

            surfaceData.surface.apply {
                if (isValid) release()
            }

            // The entry is removed even when the control or the surface was already invalid.
            surfaces.remove(buildLayerName())
        }
    }

    private fun reparentSurface(rootControl: AttachedSurfaceControl, surfaceControl: SurfaceControl) {
        // True only for INVERTED, and it is passed unchanged to the extension.
        val invertLayering = options == LayeringOption.INVERTED
        val transaction = checkNotNull(AttachedSurfaceControlExt.buildReparentTransaction(rootControl, surfaceControl, invertLayering)) {
            "Unable to build reparent transaction"
        }
        // Ensure that the native capabilities are set for stereo handling
        SurfaceControlExt.setStereoSideBySide(surfaceControl, transaction, true)
        SurfaceControlExt.setExcludeFromEffectsFlag(surfaceControl, transaction, true)
        transaction.setVisibility(surfaceControl, true).apply()
    }

    override fun getParentView(): ViewGroup {
        return getDecorView(activity).rootView as ViewGroup
    }

    override fun createSyncRunnable(): Runnable {
        val rootControl = checkNotNull(activity.window.rootSurfaceControl) {
            "Root SurfaceControl not available"
        }
        val surfaceData = surfaces[buildLayerName()]
        // Without a ready surface there is nothing to sync, so any queued sync is dropped together
        // with the base state.
        if (surfaceData == null ||
            surfaceData.isReady().not()) {
            // Cancel pending asynchronous action, if any.
            pendingRunnable.set(null)
            resetState()
            return NoOpRunnable.INSTANCE
        } else  if (needsReparent) {
            // Reparent the surface if flagged
            pendingRunnable.set(null)
            try {
                val surfaceControl = checkNotNull(surfaces[buildLayerName()]?.control) {
                    "SurfaceData[${buildLayerName()}] not available"
                }

                reparentSurface(rootControl, surfaceControl)
                needsReparent = false
            } catch (e: Exception) {
                Log.e("StereoSurfaceLayerController", "Failed to reparent SurfaceControl", e)
                // If failed, no-op
                return NoOpRunnable.INSTANCE
            }
        }
        // If a group is already pending, no new one is built and only the wrapper is returned.
        if (pendingRunnable.get() == null) {
            // Sync the surface together with the root surface.
            val surfaceControl = checkNotNull(surfaces[buildLayerName()]?.control) {
                "SurfaceData[${buildLayerName()}] not available"
            }
            val surfaceSyncGroup = SurfaceSyncGroup(buildLayerName())
            // The root goes in with no callback, so the stereo surface's change lands with the
            // root's next frame.
            surfaceSyncGroup.add(rootControl, null)
            pendingRunnable.set(SurfaceSyncGroupExt.add(surfaceSyncGroup, surfaceControl))
            surfaceSyncGroup.markSyncReady()
        }
        return SurfaceSyncRunnable(this)
    }

    override fun loadSurfaceFuture(): CompletableFuture<Surface> {
        check(VrosBuild.getSdkVersion() >= 81) {
            "StereoSurfaceLayerController requires VROS v81+"
        }

        // Listeners are registered only on the first creation for a key. recreateSurface does not
        // add them again.
        if (surfaces[buildLayerName()]?.surface == null) {
            createSurface()
            getParentView().apply {
                addOnLayoutChangeListener(this@StereoSurfaceLayerController)
                requestLayout()

                viewTreeObserver.addOnWindowVisibilityChangeListener(this@StereoSurfaceLayerController)
            }
        }

        return CompletableFuture.completedFuture(
            checkNotNull(surfaces[buildLayerName()]?.surface) {
                "Surface failed to load"
            }
        )
    }

    override fun detach() {
        releaseSurface()

        getParentView().apply {
            removeOnLayoutChangeListener(this@StereoSurfaceLayerController)
            // These assignments change the controller's own buffer size, not the view's.
            bufferWidth = 0
            bufferHeight = 0

            viewTreeObserver.removeOnWindowVisibilityChangeListener(this@StereoSurfaceLayerController)
        }
    }

    override fun recreateSurface() {
        releaseSurface()
        createSurface()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            needsReparent = true
        } else {
            // getAndSet makes sure a pending sync runs at most once when the window is hidden.
            pendingRunnable.getAndSet(null)?.run()
        }
    }
}
