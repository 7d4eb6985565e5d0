/*
 * Builds one named off-screen layer: a VirtualDisplay of the given size at the device density,
 * with a Presentation window shown on it. The display callback is linked back to this presenter
 * before the display exists. Teardown runs in a fixed order: unlink the callback, detach the
 * surface, dismiss, release, mark destroyed, then notify the layer host, which is held only
 * weakly.
 */
package app.core

import android.app.Presentation
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.os.Handler
import android.util.Log
import android.view.Surface
import java.lang.ref.WeakReference

class MultiLayerPresenter(
  val context: Context,
  val name: String,
  var width: Int,
  var height: Int
) {
  val presentation: Presentation
  val virtualDisplay: VirtualDisplay
  var callback: PresenterDisplayCallback
  var surface: Surface? = null
  /**
   * Being weak, this does not keep the host alive; once it is collected, dismissal goes
   * unreported.
   */
  var layerHostRef: WeakReference<PanelLayerHost>? = null
  var destroyed = false

  init {
    callback = PresenterDisplayCallback(0)
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val metrics = DisplayMetricsHelper.getMetrics(context)
    val title = "com.lorletix.android_panel_app.AndroidPanelLayer-${context.packageName}-${name}"

    // The callback is bound to this presenter before the display is created.
    callback.presenter = this
    // The display starts with no surface and flags 0; the non-null assertion throws if creation
    // returns null.
    virtualDisplay =
      displayManager.createVirtualDisplay(
        title,
        width,
        height,
        metrics.densityDpi,
        null,
        0,
        callback,
        null)!!
    // This needs the display created above, so the order of these fields must stay.
    presentation = Presentation(context, virtualDisplay.display, android.R.style.ThemeOverlay)
    presentation.apply {
      setCancelable(false)
      setTitle(title)

      checkNotNull(window) { "mPresentation window expected to be non null after initialization" }
      // A ColorDrawable of 0 is fully transparent, so only drawn content shows.
      window?.setBackgroundDrawable(ColorDrawable(0))
      // Window type for a presentation on a private virtual display.
      window?.setType(2030)
    }
  }

  companion object {
    private const val TAG = "MultiLayerPresenter"
    @JvmField val handler: Handler = HandlerFactory.createHandler()

    @JvmStatic
    fun destroy(presenter: MultiLayerPresenter) {
      // Repeated calls only log, so the display is released once.
      if (presenter.destroyed) {
        Log.w(TAG, "Already destroyed")
        return
      }
      presenter.callback.presenter = null
      presenter.virtualDisplay.surface = null
      presenter.presentation.dismiss()
      presenter.virtualDisplay.release()
      presenter.destroyed = true
      // The host hears of dismissal only after every resource is released.
      presenter.layerHostRef?.get()?.handlePresenterDismissed(presenter.name, false)
    }
  }
}
