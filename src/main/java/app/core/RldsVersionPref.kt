/*
 * Returns the integer preference ocui_rlds_version on each invocation, falling back to
 * defaultValue when it is unset or the read throws RuntimeException or NoClassDefFoundError.
 */
package app.core

import android.util.Log
import android.util.Pair
import com.lorletix.os.PreferencesManager
import kotlin.reflect.KClass

class RldsVersionPref(
	val defaultValue: Any?,
) : () -> Any? {
	val key: String = "ocui_rlds_version"

	override fun invoke(): Any? {
		val pair: Pair<*, *> = try {
			val type: KClass<*> = Int::class
			// The type is Int::class, so getInteger is used and pair.second is cast to Int; a new
			// PreferencesManager is created on every call.
			when (type) {
				Boolean::class -> PreferencesManager().getBoolean(key)
				Int::class -> PreferencesManager().getInteger(key)
				else -> error("Unsupported type: ${Int::class}")
			}
		} catch (e: RuntimeException) {
			Log.w("OCConfiguration", "Failed to read $key", e)
			return defaultValue
		} catch (e: NoClassDefFoundError) {
			Log.w("OCConfiguration", "Failed to read $key", e)
			return defaultValue
		}
		// first: whether the preference is set, second: its value
		return if (pair.first as Boolean) pair.second as Int else defaultValue
	}
}
