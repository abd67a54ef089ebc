/*
 * Wraps one untyped delegate whose concrete type is fixed by the constructor that built the
 * instance, and most methods cast it to the type they need, so calling a method on an instance
 * built by another constructor fails with a cast error. The members cover bank-account link
 * sessions on the Stripe API, lock-screen PIN setup and checking, login keyboard state, lock
 * delegation, request-parameter maps and payment-method list parsing. getInstance keeps one
 * process-wide instance built with the storage variant. Many interface methods ignore their
 * arguments and return this.
 */
package app.stripe.link

import B0.P1_2
import E4.b_2
import Ff.A0_2
import Ff.B1_2
import Ff.M0_2
import Ff.Y0_2
import Ff.h0_2
import Ff.u1_2
import I0.J0_2
import If.B_2
import If.n_2
import Mi.w_2
import T2.A1_2
import T2.A_2
import T2.D1_2
import T2.F1_2
import T2.I_2
import Tg.B2_2
import Tg.f0_2
import Xh.p_2
import Xh.u_2
import Xh.v_2
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.compose.runtime.M_2
import androidx.lifecycle.viewModelScope
import bridge.ActivityBridge
import c1.G_2
import cj.D_2
import com.calvavex.clients.R
import com.calvavex.clients.module.lock.LockScreenActivity
import com.calvavex.clients.module.login.LoginActivity
import dispatch.Dispatchable
import events.AnalyticsEvent
import fj.Y_2
import keyboard.KeypadListener
import kotlinx.coroutines.launch
import lockevents.LockScreenEvent
import locks.LockHandle
import lockstate.LockScreenState
import loginstate.LoginState
import analytics.NavigationTarget
import java.util.Locale
import java.util.concurrent.locks.Lock

open class StripeLinkRepository : AnalyticsEvent, KeypadListener, LockHandle, ActivityBridge, Dispatchable, u_2 {

    /**
     * Set only by the constructors; it is public and mutable, so reassigning it changes which
     * methods can still run.
     */
    @JvmField
    var delegate: Any? = null

    companion object {
        @JvmField
        var INSTANCE: StripeLinkRepository? = null

        /**
         * Holds the application context rather than the caller's context. It builds lazily with
         * variant 0, which takes the storage branch, so the shared instance is the one clear() can
         * use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StripeLinkRepository {
            val app = context.applicationContext
            return synchronized(StripeLinkRepository::class.java) {
                INSTANCE ?: StripeLinkRepository(app, 0).also { INSTANCE = it }
            }
        }
    }

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Variant 16 yields the factory read by createRequestParams; any other value builds b_2
     * storage and calls b() then c() on it at once.
     */
    constructor(context: Context, variant: Int) {
        when (variant) {
            16 -> delegate = B7.h_2(context)
            else -> {
                val storage = b_2.a(context)
                delegate = storage
                storage.b()
                storage.c()
            }
        }
    }

    constructor(entryPoint: NavigationTarget) {
        delegate = entryPoint
    }

    /**
     * Variant 25 gives the list used by initializeAll, and 27 hands this to F6.u_2 for hintsFor;
     * any unlisted value falls through to the quirk lookup.
     */
    constructor(variant: Int) {
        delegate = when (variant) {
            3 -> z.a_2.a.o(ExtraCroppingQuirk::class.java)
            14 -> LinkedHashSet<Any?>()
            15 -> if (Build.VERSION.SDK_INT >= 28) Gf.f_2(3) else Gf.h_2(3)
            25 -> ArrayList<Any?>()
            27 -> F6.u_2(this)
            29 -> m0.n_2.b(f0_2.d)
            else -> z.a_2.a.o(ExtraSupportedSurfaceCombinationsQuirk::class.java)
        }
    }

    constructor(flag: Boolean) {
        delegate = D1_2(this, flag)
    }

    /**
     * Leaves delegate null, so every method that casts it throws.
     */
    constructor()

    /**
     * The intent id comes from the client secret, and Locale.ENGLISH keeps the path formatting
     * stable; for id seti_1 the URL ends in setup_intents/seti_1/link_account_sessions. Every
     * exception, including a bad delegate cast, is captured in the Result instead of thrown.
     */
    suspend fun createSetupIntentSession(
        publishableKey: String,
        clientSecret: String,
        customerName: String,
        customerEmail: String?,
        stripeAccountId: String?
    ): Result<h0_2> {
        return runCatching {
            val api = delegate as B_2
            val setupIntentId = B1_2(clientSecret).b
            val options = De.j(publishableKey, stripeAccountId)
            val url = "https://api.stripe.com/v1/" +
                String.format(Locale.ENGLISH, "setup_intents/%s/link_account_sessions", setupIntentId)
            val billingDetails = M0_2(null, customerEmail, customerName, null, 9)
            val paymentMethodParams = u1_2(Y0_2.USBankAccount, null, null, null, null, null, billingDetails, null, 106494)
            // The body sends the client secret plus the payment method data map, whose billing
            // details carry only the email and name.
            val params = mapOf(
                "client_secret" to clientSecret,
                "payment_method_data" to paymentMethodParams.e()
            )
            // Cast to a nullable type so an empty response reaches mapCatching and becomes a
            // failure there.
            api.m(De.h_2.b(api.i, url, options, params, 8), D5.e_2(23), n_2.Z) as h0_2?
        }.mapCatching {
            it ?: throw InternalError("Error creating session for SetupIntent")
        }
    }

    /**
     * If b() reports 1, an already-true state is returned; otherwise a false state is returned and
     * handed to the callback registered on the same object.
     */
    fun loadState(): J0_2 {
        val emojiCompat = B2.k_2.a()
        val state: J0_2
        if (emojiCompat.b() == 1) {
            state = L1.j(true)
        } else {
            // Flips to true once the initialization callback fires.
            val mutableState = M_2.g(false)
            emojiCompat.g(D2.c_2(mutableState, this))
            state = mutableState
        }
        return state
    }

    /**
     * Ordinal 1 reads hints from b and ordinal 2 from c; ordinal 0 and any other value throw.
     */
    fun hintsFor(loadType: I_2): Y_2 {
        val state = delegate as F6.u_2
        return when (loadType.ordinal) {
            1 -> (state.b as A_2).b
            2 -> (state.c as A_2).b
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    /**
     * In creation mode an empty firstPin marks the first entry, and a matching second entry stores
     * the hash under "pin". In checking mode the hash is compared with the stored one, and a
     * missing value counts as an empty string.
     */
    fun onPinEntered(pin: String) {
        val activity = delegate as LockScreenActivity
        val isCreatingPin = activity.isCreatingPin.value
        var state: LockScreenState? = null
        if (isCreatingPin) {
            val model = activity.getViewModel()
            if (model.firstPin.length == 0) {
                // First entry: remember it and ask for confirmation.
                model.firstPin = pin
                val current = model.currentState()
                if (current != null) {
                    val title = model.getStringProvider().getString(R.string.passcode_secondPin_title)
                    state = current.copy(
                        title = title,
                        subtitle = model.getStringProvider().getString(R.string.passcode_secondPin_subtitle),
                        clearInput = true
                    )
                }
                // When there is no current state, state stays null and setState(null) is still
                // called.
                model.setState(state)
            } else if (pin == model.firstPin) {
                val editor = model.prefs.value.edit()
                editor.putString("pin", model.pinHasher.value.hash(pin)).apply()
                model.sendEvent(LockScreenEvent(true))
            } else {
                // Clearing the first PIN makes the next entry count as a new first entry, so both
                // must be typed again.
                model.firstPin = ""
                val current = model.currentState()
                if (current != null) {
                    val title = model.getStringProvider().getString(R.string.passcode_tryagain_title)
                    state = current.copy(
                        title = title,
                        subtitle = model.getStringProvider().getString(R.string.passcode_tryagain_subtitle),
                        clearInput = true,
                        showError = true,
                        shake = true
                    )
                }
                model.setState(state)
            }
        } else {
            val model = activity.getViewModel()
            val hashed = model.pinHasher.value.hash(pin)
            val stored = model.prefs.value.getString("pin", "")
            if (hashed == (stored ?: "")) {
                // The 100L value travels with the success event; the creation path sends the event
                // without it.
                model.sendEvent(LockScreenEvent(true, 100L))
            } else {
                val current = model.currentState()
                model.setState(current?.copy(clearInput = true, showError = true, shake = true))
                // Lock out after more than three failed attempts.
                if (++model.failedAttempts > 3) {
                    // Sign-out runs on the io dispatcher, and the failure event below is sent
                    // without waiting for it to finish.
                    model.viewModelScope.launch(model.dispatchers.value.io()) {
                        model.signOut()
                    }
                    model.sendEvent(LockScreenEvent(false))
                }
            }
        }
    }

    /**
     * When the matching cancellation is caught, the call returns normally instead of failing.
     */
    suspend fun runExclusive(priority: Int, function: Function1<*, *>) {
        try {
            D_2.l(F1_2(this, priority, function, null))
        } catch (e: A1_2) {
            // Only swallow the cancellation raised by this runner.
            if (e.a !== this) {
                throw e
            }
        }
    }

    /**
     * Forces each Lazy in list order; the first initializer that throws stops the loop.
     */
    fun initializeAll() {
        @Suppress("UNCHECKED_CAST")
        for (lazy in delegate as ArrayList<Lazy<*>>) {
            lazy.value
        }
    }

    /**
     * Takes this object's monitor and the storage lock; finally releases the lock even if the edit
     * throws, and apply() queues the write instead of blocking.
     */
    @Synchronized
    fun clear() {
        val storage = delegate as b_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns the delegate itself cast to Oi.c_2.
     */
    override fun a(): v_2 = delegate as Oi.c_2

    /**
     * These setter-style overrides discard their argument, so chained calls leave the instance as
     * it was.
     */
    override fun b(substitution: ai.u_2?): u_2 = this

    override fun c(parameters: List<*>?): u_2 = this

    override fun d(kind: Xh.c_2): u_2 = this

    override fun e(visibility: p_2): u_2 = this

    override fun f(): u_2 = this

    /**
     * Packs x and y, maps them through the matrix held in delegate, and packs the mapped pair back
     * into one Long.
     */
    override fun mapPoint(x: Float, y: Float): Long {
        val matrix = delegate as FloatArray
        val mapped = G_2.b(Nj.l_2.e(x, y), matrix)
        return a0.h_2.a(b1.c_2.e(mapped), b1.c_2.f(mapped))
    }

    override fun h(): u_2 = this

    override fun i(): u_2 = this

    override fun j(): u_2 = this

    /**
     * Reports the value of the NavigationTarget the instance was built with.
     */
    override fun properties(): Map<String, Any?> =
        mapOf("entry_point" to (delegate as NavigationTarget).value)

    override fun l(owner: Xh.f_2): u_2 = this

    /**
     * Forwards to the wrapped Lock; calls must pair with lock().
     */
    override fun unlock() {
        (delegate as Lock).unlock()
    }

    /**
     * Keyboard changes are ignored while the login state is loading or absent.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        val model = (delegate as LoginActivity).getViewModel()
        val state = model.currentState() as LoginState?
        if (state != null && !state.isLoading) {
            val current = model.currentState() as LoginState?
            model.setState(current?.copy(isKeyboardVisible = visible))
        }
    }

    override fun o(): u_2 = this

    override fun lock() {
        (delegate as Lock).lock()
    }

    override fun q(): u_2 = this

    override fun r(name: vi.g_2): u_2 = this

    override fun s(additionalAnnotations: Yh.h_2): u_2 = this

    override fun t(type: w_2): u_2 = this

    override fun u(modality: Xh.A_2?): u_2 = this

    /**
     * The same event name is returned whatever the delegate holds.
     */
    override fun eventName(): String = "mobile: view invoice"

    override fun w(): u_2 = this

    /**
     * Missing ids become empty strings, for example a null ids gives "" as the first argument and
     * for "d" and "e". The "l" entry joins the device map only when factory.b is non-null, and
     * Locale.getDefault() is read on each call.
     */
    fun createRequestParams(ids: If.a_2?): If.b_2 {
        val factory = delegate as B7.h_2
        val version = "v2" to 1
        val tag = "tag" to "20.22.0"
        val source = "src" to "android-sdk"
        val locale = Locale.getDefault().toString()
        val appInfo = "a" to mapOf(
            "c" to P1_2.x("v", locale),
            "d" to mapOf("v" to factory.e as String),
            "f" to mapOf("v" to factory.d as String),
            "g" to mapOf("v" to factory.c as String)
        )
        val deviceInfo = mapOf(
            "d" to (ids?.b ?: ""),
            "e" to (ids?.c ?: ""),
            "k" to factory.f as String,
            "o" to Build.VERSION.RELEASE,
            "p" to Build.VERSION.SDK_INT,
            "q" to Build.MANUFACTURER,
            "r" to Build.BRAND,
            "s" to Build.MODEL,
            "t" to Build.TAGS
        )
        val extra = (factory.b as String?)?.let { P1_2.x("l", it) } ?: emptyMap<Any?, Any?>()
        val params = mapOf(version, tag, source, appInfo, "b" to deviceInfo + extra)
        return If.b_2(ids?.a ?: "", params)
    }

    /**
     * An empty string returns an empty list without parsing; a parse error is logged under the tag
     * STRIPE and also yields an empty list.
     */
    fun parsePaymentMethods(str: String): List<*> {
        var result: List<*> = emptyList<Any?>()
        if (str.length != 0) {
            try {
                result = (delegate as tj.n_2).b(str, sj.c_2(B2_2.a, 0)) as List<*>
            } catch (e: Exception) {
                Log.w("STRIPE", "Error parsing LPMs", e)
            }
        }
        return result
    }

    /**
     * Same flow as the setup intent call, but the id comes from A0_2, the path uses
     * payment_intents, and n_2.Y is passed in place of n_2.Z.
     */
    suspend fun createPaymentIntentSession(
        publishableKey: String,
        clientSecret: String,
        customerName: String,
        customerEmail: String?,
        stripeAccountId: String?
    ): Result<h0_2> {
        return runCatching {
            val api = delegate as B_2
            val paymentIntentId = A0_2(clientSecret).b
            val options = De.j(publishableKey, stripeAccountId)
            val url = "https://api.stripe.com/v1/" +
                String.format(Locale.ENGLISH, "payment_intents/%s/link_account_sessions", paymentIntentId)
            val billingDetails = M0_2(null, customerEmail, customerName, null, 9)
            val paymentMethodParams = u1_2(Y0_2.USBankAccount, null, null, null, null, null, billingDetails, null, 106494)
            val params = mapOf(
                "client_secret" to clientSecret,
                "payment_method_data" to paymentMethodParams.e()
            )
            api.m(De.h_2.b(api.i, url, options, params, 8), D5.e_2(23), n_2.Y) as h0_2?
        }.mapCatching {
            it ?: throw InternalError("Error creating session for PaymentIntent")
        }
    }
}
