/*
 * When invoked like a function, it returns the stored boolean for ocui_hulk_ui_enabled, or
 * defaultValue when PreferencesManager reports it unset or the read throws RuntimeException or
 * NoClassDefFoundError.
 */
package app.core

import android.util.Log
import android.util.Pair
import com.lorletix.os.PreferencesManager
import kotlin.reflect.KClass

class HulkUiPref(
	val defaultValue: Any?,
) : () -> Any? {
	val key: String = "ocui_hulk_ui_enabled"

	override fun invoke(): Any? {
		val pair: Pair<*, *> = try {
			val type: KClass<*> = Boolean::class
			// Because type is always Boolean::class, the Int branch and the error branch are never
			// reached.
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
