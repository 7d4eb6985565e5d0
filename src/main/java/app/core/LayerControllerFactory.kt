/*
 * Picks the layer controller for an activity: StereoSurfaceLayerController when the SDK version is
 * at least 81 and bit 4 of the volumetric window's rendering extensions is set, otherwise
 * ActivityLayerManager.
 */
package app.core

import android.app.Activity
import android.util.Log
import horizonos.app.ActivityExt
import horizonos.app.volumetricwindow.VolumetricWindowManager
import vros.os.VrosBuild

class LayerControllerFactory {
	fun createLayerController(activity: Activity): BaseHolder {
		if (VrosBuild.getSdkVersion() >= 81) {
			try {
				val windowManager = activity.getSystemService(VolumetricWindowManager::class.java)

				val token = ActivityExt.getVolumetricWindowToken(activity)
					?: throw IllegalStateException("VolumetricWindowToken is null")

				val enabledExtensions = windowManager!!.getRenderingEnabledExtensions(token)

				// Flag 4 marks the side-by-side (SBS) rendering extension
				val isSBSExtensionEnabled = (enabledExtensions and 4) != 0

				if (isSBSExtensionEnabled) {
					return StereoSurfaceLayerController(activity)
				}
			} catch (e: Exception) {
				// Any exception, such as a null token or window manager, is only logged, so
				// creation falls back to ActivityLayerManager.
				Log.e("LayerControllerFactory", "Failed to determine isSBSExtensionEnabled", e)
			}
		}
		return ActivityLayerManager(activity)
	}
}
