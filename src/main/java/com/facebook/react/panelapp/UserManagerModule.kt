/*
 * Bridges the device's account and user services to React Native JavaScript through promise-based
 * methods. Most methods open an account handle from ActivityLookup, read or trigger one thing
 * inside a use block so the handle is closed afterwards, resolve the promise with the result, and
 * log and reject on a RemoteException. The salsa methods share the one PreferencesManager made at
 * construction: setSalsa writes the keys, and isSalsaAccount and getSalsaStatus read them back,
 * with defaults when a key is absent. getConstants picks where the primary-user flag comes from
 * based on headless system user mode, while email checks and phone formatting run locally without
 * the handle.
 */
package com.facebook.react.panelapp

import android.os.RemoteException
import android.os.UserManager
import android.util.Log
import android.util.Patterns
import app.core.ActivityLookup
import app.core.AtomicFactory
import core.BackgroundExecutor
import app.core.BaseModule
import app.core.BooleanUtils
import app.core.CompatUtils
import app.core.Preconditions2
import app.core.ReactContext2
import core.RemoveSelfTask
import app.core.StringUtils
import app.core.StringUtils2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.turbomodule.core.interfaces.TurboModule
import com.lorletix.os.PreferencesManager
import java.text.DateFormat
import java.util.regex.Pattern

/**
 * The annotation name and getName must stay equal, since both name the module to the bridge.
 */
@ReactModule(name = "UserManagerModule")
class UserManagerModule(reactContext: ReactContext2) : BaseModule(reactContext), TurboModule {

    /**
     * Created once in init and shared by setSalsa, isSalsaAccount and getSalsaStatus, so all of
     * them read and write the same store.
     */
    val preferencesManager: PreferencesManager
    override fun getName(): String = "UserManagerModule"

    init {
        this.preferencesManager = PreferencesManager()
    }

    @ReactMethod
    fun removeSelf(promise: Promise) {
        // The task receives both the promise and this module, so settling the promise is left to
        // the task on the background executor rather than to this method.
        BackgroundExecutor.shared().execute(RemoveSelfTask(promise, this))
    }

    @ReactMethod
    fun getSelf(promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            // use closes the handle when the block ends, also when a call inside it throws.
            it.use {
                val info = it.userInfo()
                // JavaScript numbers are doubles, so the id is passed as one.
                val id = info.id.toDouble()
                val name = info.name
                val pictureUri = info.pictureUri
                // Fall back to the picture when the avatar is missing or blank
                var avatarUri = info.avatarUri
                // An empty string also counts as blank here, because allMatch on an empty stream
                // returns true.
                if (avatarUri == null || avatarUri.codePoints().allMatch { c -> Character.isWhitespace(c) }) {
                    avatarUri = pictureUri
                }
                // A dateCreated of zero or below yields an empty string instead of a formatted
                // epoch date.
                val date = if (info.dateCreated <= 0) {
                    ""
                } else {
                    // Style 2 is DateFormat.MEDIUM in the default locale, and format treats the
                    // number as milliseconds since the epoch.
                    val dateFormat = DateFormat.getDateInstance(2)
                    dateFormat.format(info.dateCreated)
                }

                val map: WritableNativeMap = AtomicFactory.newWritableNativeMap()
                // avatarUri is still null when pictureUri is null too; only then is the key left
                // out, while every other key is always written.
                if (avatarUri != null) {
                    map.putString("avatarUri", avatarUri)
                }
                map.putString("dateCreated", date)
                map.putDouble("id", id)
                map.putString("name", name)
                map.putString("pictureUri", pictureUri)
                promise.resolve(map)
            }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getSelf(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getAccountId(promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { promise.resolve(it.accountId()) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getAccountId(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getSyncId(promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { promise.resolve(it.syncId()) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getSyncId(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getUserCode(promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { promise.resolve(it.userCode()) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getUserCode(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getCountryCode(promise: Promise) {
        // The three catch blocks share the same handling and differ only in the logged text, so
        // the promise is rejected for any exception.
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { promise.resolve(it.countryInfo().countryCode) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getCountryCode(): $e")
            promise.reject(e)
        } catch (e: IllegalStateException) {
            Log.w("UserManagerModule", "IllegalStateException when calling getCountryCode(): $e")
            promise.reject(e)
        } catch (e: Exception) {
            Log.w("UserManagerModule", "Exception when calling getCountryCode(): $e")
            promise.reject(e)
        }
    }

    override fun getConstants(): Map<String, Any> {
        val result = AtomicFactory.newHashMap<String, Any>()
        // In headless system user mode the system user has no person behind it, so the flag comes
        // from the account's own user info instead of isSystemUser.
        if (UserManager.isHeadlessSystemUserMode()) {
            try {
                val it = ActivityLookup.accountHandle(this)
                it.use {
                    StringUtils.putBoolean(
                        "IS_PRIMARY_USER",
                        result,
                        it.userInfo().isPrimary
                    )
                }
            } catch (e: RemoteException) {
                Log.e(
                    "UserManagerModule",
                    BooleanUtils.buildMessage(
                        e,
                        "RemoteException in getTypedExportedConstants(): ",
                        AtomicFactory.newStringBuilder()
                    ), e
                )
                // The failure is thrown to the caller rather than returning a map without
                // IS_PRIMARY_USER.
                throw e.rethrowAsRuntimeException()
            }
        } else {
            val context = ActivityLookup.context(this)
            val userManager =
                CompatUtils.systemService(context, "user") as UserManager
            StringUtils.putBoolean("IS_PRIMARY_USER", result, userManager.isSystemUser)
        }
        return result
    }

    @ReactMethod
    fun isValidEmail(email: String?, promise: Promise) {
        // Null and empty input give false before the pattern is tried.
        val result = email !== null && !email.isEmpty() && AtomicFactory.matchesPattern(
            email,
            Patterns.EMAIL_ADDRESS
        )
        BooleanUtils.resolveBoolean(result, promise)
    }

    @ReactMethod
    fun isValidPhoneNumber(phoneNumber: String?, countryCode: String?, promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { BooleanUtils.resolveBoolean(it.isValidPhoneNumber(phoneNumber, countryCode), promise) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling isValidPhoneNumber(): $e")
            promise.reject(e)
        } catch (e: IllegalStateException) {
            Log.w(
                "UserManagerModule",
                "IllegalStateException when calling isValidPhoneNumber(): $e"
            )
            promise.reject(e)
        } catch (e: Exception) {
            Log.w("UserManagerModule", "Exception when calling isValidPhoneNumber(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun formatPhoneNumber(phoneNumber: String, countryCode: String?, promise: Promise) {
        var sb: StringBuilder
        // An index of 0 means the number already starts with '+', so only '+' is kept and the
        // digits that follow supply the country code.
        if (StringUtils2.indexOf(phoneNumber, "+", 0, false) == 0) {
            sb = AtomicFactory.newStringBuilder()
            sb.append('+')
        } else if (countryCode == null || countryCode.isEmpty()) {
            sb = AtomicFactory.newStringBuilder()
            // With no country code the builder starts as "+1"; for example "(555) 123-4567"
            // becomes "+15551234567".
            sb.append("+1")
        } else {
            sb = BooleanUtils.builderOf(countryCode)
        }
        // Every non-digit is removed, the leading '+' too, which is why the branches above add it
        // back; "+44 20 7946" becomes "+44207946".
        val old = Pattern.compile("[^\\d]").matcher(phoneNumber).replaceAll("")
        val result = sb.append(old).toString()
        promise.resolve(result)
    }

    @ReactMethod
    fun showUserSwitcher() {
        try {
            val it = ActivityLookup.accountHandle(this)
            // No promise is involved, so a failure is only logged and JavaScript gets no sign of
            // it.
            it.use { it.showUserSwitcher() }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling showUserSwitcher(): $e")
        }
    }

    @ReactMethod
    fun sendInvite(phoneNumber: String, promise: Promise) {
        // This runs before the try, so anything it throws is not caught by the handlers below, and
        // its result is what gets resolved once the invite has been sent.
        val shouldResolve = Preconditions2.checkInviteArgs(phoneNumber, promise)
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { it.sendInvite(phoneNumber) }
            // Reached only when sendInvite returned without throwing.
            BooleanUtils.resolveBoolean(shouldResolve, promise)
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling sendInvite(): $e")
            promise.reject(e)
        } catch (e: IllegalStateException) {
            Log.w("UserManagerModule", "IllegalStateException when calling sendInvite(): $e")
            promise.reject(e)
        } catch (e: Exception) {
            Log.w("UserManagerModule", "Exception when calling sendInvite(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun getNewUserFlowId(promise: Promise) {
        try {
            val it = ActivityLookup.accountHandle(this)
            it.use { promise.resolve(it.flowId()) }
        } catch (e: RemoteException) {
            Log.w("UserManagerModule", "RemoteException when calling getNewUSerFlowId(): $e")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun launchUnlockPattern(s: String?) {
        throw Error("launchUnlockPattern is not implemented yet in RN")
    }

    @ReactMethod
    fun isSalsaAccount(promise: Promise) {
        val pair = preferencesManager.getBoolean("salsa_account")
        // A missing preference resolves as false.
        val pairValue = if (StringUtils.isPresent(pair)) CompatUtils.isTrue(pair.second) else false
        BooleanUtils.resolveBoolean(pairValue, promise)
    }

    @ReactMethod
    fun getSalsaStatus(promise: Promise) {
        val pair = preferencesManager.getInteger("salsa_status")
        // A missing status resolves as 0, sent as a double for JavaScript.
        val result = (if (StringUtils.isPresent(pair)) StringUtils.pairValue(pair) else 0).toDouble()
        promise.resolve(result)
    }

    @ReactMethod
    fun isMicrophoneRestrictedByOrganization(promise: Promise) {
        try {
            val context = ActivityLookup.context(this)
            val userManager =
                CompatUtils.systemService(context, "user") as UserManager
            // This is the UserManager.DISALLOW_UNMUTE_MICROPHONE restriction key.
            val result = userManager.hasUserRestriction("no_unmute_microphone")
            BooleanUtils.resolveBoolean(result, promise)
        } catch (e: Exception) {
            Log.w(
                "UserManagerModule",
                BooleanUtils.buildMessage(
                    e,
                    "Exception when calling isMicrophoneRestrictedByOrganization(): ",
                    AtomicFactory.newStringBuilder()
                ), e
            )
            promise.reject(e)
        }
    }

    @ReactMethod
    fun setSalsa(s: Boolean, d: Double) {
        val preferencesManager = preferencesManager
        preferencesManager.set("salsa_account", s)
        // toInt truncates toward zero, so a status of 2.9 is stored as 2.
        preferencesManager.set("salsa_status", d.toInt())
        // None of the readers in this module checks this flag; it is only set here.
        preferencesManager.set("salsa_fetched", true)
    }
}
