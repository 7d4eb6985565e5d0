/*
 * Reads the boolean preference ocui_gaze_controls_enabled through PreferencesManager each time it
 * is invoked, returning defaultValue when the preference is unset or the read throws
 * RuntimeException or NoClassDefFoundError.
 */
package app.core

import android.util.Log
import android.util.Pair
import com.lorletix.os.PreferencesManager
import kotlin.reflect.KClass

class GazeControlsPref(
	val defaultValue: Any?,
) : () -> Any? {
	val key: String = "ocui_gaze_controls_enabled"

	override fun invoke(): Any? {
		val pair: Pair<*, *> = try {
			val type: KClass<*> = Boolean::class
			// The type is fixed to Boolean::class, so only the getBoolean branch runs.
			when (type) {
				Boolean::class -> PreferencesManager().getBoolean(key)
				Int::class -> PreferencesManager().getInteger(key)
				else -> error("Unsupported type: ${Boolean::class}")
			}
		} catch (e: RuntimeException) {
			Log.w("OCConfiguration", "Failed to read $key", e)
			return defaultValue
		} catch (e: NoClassDefFoundError) {
			Log.w("OCConfiguration", "Failed to read $key", e)
			return defaultValue
		}
		// first: whether the preference is set, second: its value
		return if (pair.first as Boolean) pair.second as Boolean else defaultValue
	}
}
