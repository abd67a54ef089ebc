/*
 * Bundles many unrelated listener and callback roles into one class, whose behaviour depends on an
 * untyped value and an integer kind. Most constructors fill value with one object: an options
 * object, a set, a keystore, a string builder or precomputed arc segments. Each method casts value
 * to the one type it needs, so a method works only on an instance whose value holds that type;
 * otherwise a ClassCastException follows. Kind is read only by the constructors, toString and
 * onAddClicked, and every other method depends on value alone. The logging methods all funnel into
 * logByLevel, and the list-scroll helpers share a ListScrollState held in value.
 */
package app.delegate

import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.internal.F_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.calvavex.auth.model.domain.UserCredentials
import com.calvavex.clients.module.billing.payment.screens.methods.BillingPaymentMethodsFragment
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import com.stripe.android.view.CardMultilineWidget
import java.io.IOException
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Collections
import accessibility.ViewCommand
import accounts.AccountsViewModel
import actions.AddClickListener
import cardinput.CardNumberListener
import classfinder.KotlinClassResult
import classloading.tryLoadClass
import clientoptions.ClientOptions
import authdialog.AuthenticatedClinicianViewState
import compat.ActivityDelegate
import compat.ToolbarBar
import controls.ControlListener
import coordinator.ChildLayoutParams
import credentials.CredentialsListener
import events.ActionResult
import functions.ResultFunction
import insets.InsetsListener
import insets.WindowInsetsState
import jose.JwsHeader
import lazylist.ListScrollState
import logging.LogLevel
import logging.LogWriter
import menu.MenuCallback
import menu.MenuModel
import menu.MenuPresenterListener
import metadata.JvmMetadataVersion
import motion.DecaySpec
import motion.FloatSpec
import motion.SpecSource
import motion.StopInfo
import motion.TargetHolder
import motion.animationState
import names.ClassId
import app.call.ui.ParticipantViewState
import recaptcha.RecaptchaCall
import reflectclass.createReflectClass
import scrolling.ScrollTarget
import app.session.layout.SessionVideoLayout
import snapping.SnapApproach
import snapping.SnapResult
import snapping.animateDecay
import video.ParticipantActionListener

/**
 * value is a public var, so replacing it after construction changes what every casting method
 * sees, while kind stays fixed.
 */
class TaggedDelegate(
    @JvmField var value: Any?,
    @JvmField val kind: Int,
) :
    InstallResultListener,
    ParticipantActionListener,
    ResultFunction<Void?, ActivityResultRegistry>,
    LogWriter,
    CredentialsListener,
    SpecSource,
    InsetsListener,
    CardNumberListener,
    MenuPresenterListener,
    MenuCallback,
    ViewCommand,
    SnapApproach<Float>,
    AddClickListener,
    ControlListener,
    Continuation<String, Any?> {
    // The flag is not used.
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Stores the options under kind 5 and passes them to F_2.g once the primary constructor has
     * run.
     */
    constructor(options: ClientOptions) : this(options, 5) {
        F_2.g(options)
    }

    // Builds the arc segments between each pair of neighbouring time points.
    constructor(modes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) : this(null, 12) {
        // There is one segment fewer than there are time points: times [0, 1, 2] give two
        // segments, 0–1 and 1–2. values needs one more row than there are segments, because each
        // segment also reads row segment + 1.
        val length = timePoints.size - 1
        val stops = arrayOfNulls<Array<StopInfo>>(length)
        // t and c carry over between iterations, so a mode outside 0–5 reuses the previous
        // segment's c, and mode 3 flips whatever t was last.
        var t = 1
        var c = 1
        for (segment in 0..<length) {
            c =
                when (modes[segment]) {
                    0 -> 3
                    1 -> {
                        t = 1
                        t
                    }
                    2 -> {
                        t = 2
                        t
                    }
                    // Alternates between 1 and 2: starting from t = 1, three consecutive mode-3
                    // segments give 2, 1, 2.
                    3 -> {
                        t = if (t == 1) {
                            2
                        } else {
                            1
                        }
                        t
                    }
                    4 -> 4
                    5 -> 5
                    else -> c
                }

            val locations = values[segment]
            val centers = locations.size
            // Each stop consumes an (x, y) pair, so a row of 4 values yields 2 stops; size / 2 +
            // size % 2 rounds the halved length up.
            val mid = (centers / 2) + (centers % 2)
            stops[segment] = Array(mid) { j ->
                val pointIndex = j * 2

                // Joins the pair at pointIndex in this segment's row with the same pair in the
                // next row, spanning the segment's start and end times.
                StopInfo(
                    c,
                    timePoints[segment],
                    timePoints[segment + 1],
                    values[segment][pointIndex],
                    values[segment][pointIndex + 1],
                    values[segment + 1][pointIndex],
                    values[segment + 1][pointIndex + 1],
                )
            }
        }
        // value ends up holding one stop array per segment.
        value = stops
    }

    // Picks the backing value by kind.
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            2 -> {
                value = HashSet<Any>()
            }
            3 -> {
                // Clears any earlier value before the keystore is fetched.
                value = null
                try {
                    val instance = KeyStore.getInstance("AndroidKeyStore")
                    value = instance
                    // The keystore is stored in value before load(null) runs, but any security or
                    // IO failure is rethrown as IllegalStateException, so construction does not
                    // complete.
                    instance.load(null)
                } catch (e: GeneralSecurityException) {
                    throw IllegalStateException(e)
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
            11 -> {
                value = StringBuilder()
            }
            else -> {
                // Kinds other than 2, 3 and 11 get an immutable empty set, which
                // acceptsCriticalParams can read just like the kind-2 HashSet.
                value = Collections.emptySet<Any>()
            }
        }
    }

    /**
     * Index of the first visible item, or 0 when no item is visible.
     */
    val currentPosition: Int
        get() = ((value) as ListScrollState).layoutInfo().visibleItems.firstOrNull()?.index ?: 0

    public override fun toString(): String =
        when (kind) {
            // Kind 11 instances serve as text buffers, so toString returns what appendKeyValue has
            // collected.
            11 -> (value as StringBuilder).toString()
            else -> super.toString()
        }

    override fun performAction(participant: ParticipantViewState) {
        // Nothing to do here.
    }

    override fun performAlternateAction(participant: ParticipantViewState) {
        // Nothing to do here.
    }

    /**
     * Needs a SessionVideoLayout in value; it switches to the participants-only view, then passes
     * 3 to K on the layout's bottom sheet.
     */
    override fun dismiss() {
        ((value) as SessionVideoLayout).showParticipantsOnly()
        ((value) as SessionVideoLayout).bottomSheet.K(3)
    }

    /**
     * Returning false leaves the selection unhandled by this listener.
     */
    override fun onMenuItemSelected(
        menu: MenuModel,
        item: MenuItem,
    ): Boolean = false

    /**
     * The window callback may be null; then nothing is notified, but true is still returned.
     */
    override fun onMenuOpen(menu: MenuModel): Boolean {
        val c = ((value) as ActivityDelegate).window.callback
        c?.onMenuOpened(108, menu)

        return true
    }

    /**
     * If the overflow menu is already showing, the panel is reported closed. Otherwise it is
     * reported opened only when onPreparePanel for panel 0 accepts it.
     */
    override fun onMenuPanelChanged(menu: MenuModel) {
        val bar = (value) as ToolbarBar
        val showing = bar.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = bar.windowCallback
        if (showing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onMenuClosed(menu: MenuModel, closeAll: Boolean) {
        (value as ActivityDelegate).closeActionMenu(menu)
    }

    /**
     * Uses the registry of l0_3 when that field is set, and otherwise the registry reached through
     * S().
     */
    override fun apply(input: Void?): ActivityResultRegistry {
        val fragment = (value) as androidx.fragment.app.A_2
        val host = fragment.l0_3
        return if (host != null) host.activityResultRegistry else fragment.S().activityResultRegistry
    }

    /**
     * A null credentials value clears the current account. Otherwise a view state is built whose
     * last flag is true only when the user id equals activeUserId.
     */
    override fun onUserLoaded(credentials: UserCredentials?) {
        ((value) as AccountsViewModel).currentAccount.update(
            credentials
                ?.let { o ->
                    AuthenticatedClinicianViewState(
                        o.userId,
                        o.name,
                        o.email,
                        o.profileImage,
                        o.practiceName,
                        o.userId == ((value) as AccountsViewModel).activeUserId,
                    )
                },
        )
    }

    override fun onAddClicked() {
        // Kind 9 routes the action to the payment-methods screen; every other kind expects a
        // DocumentsViewAllFragment in value.
        when (kind) {
            9 -> ((value) as BillingPaymentMethodsFragment).viewModel.onAction(ActionResult)
            else -> ((value) as DocumentsViewAllFragment).viewModel.onAction(ActionResult)
        }
    }

    override fun logDebug(tag: String, msg: String) {
        logByLevel(LogLevel.DEBUG, tag, msg)
    }

    /**
     * Maps the result code to its name; codes outside the list, 9 included, produce an empty
     * message.
     */
    override fun onInstallResult(resultCode: Int, extras: Serializable?): Unit {
        val msg =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        // Codes 6, 7 and 8 are logged as errors with extras cast to Throwable, so for these codes
        // extras must be null or a Throwable.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", msg, extras as Throwable?)
        } else {
            Log.d("ProfileInstaller", msg)
        }

        ((value) as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun logCompressedProfile(): Unit {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun offsetForPosition(i: Int): Float {
        val s = (value) as ListScrollState
        val layoutInfo = s.layoutInfo()
        val items = layoutInfo.visibleItems
        if (items.isEmpty()) {
            return 0.0f
        }

        // An item that is visible returns its exact offset.
        val item = items.firstOrNull { it.index == i }

        if (item != null) {
            return item.offset.toFloat()
        }
        // Estimates the slot size as the average visible size plus spacing, with integer division
        // dropping the remainder. Example: sizes 100 and 120 with spacing 10 give 110 + 10 = 120.
        val itemTotalMainSize =
            items.sumOf { it.size } / items.size + layoutInfo.itemSpacing

        val startOffset = getStartOffset()
        val endOffset = getEndOffset()

        // Continuing the example, a start index of 2, a scroll offset of 30 and i = 5 give (5 − 2)
        // × 120 − 30 = 330.
        return ((i - startOffset) * itemTotalMainSize).toFloat() - endOffset
    }

    /**
     * The target page is one before the current item of the passed view. It is set on the pager
     * held by value's target, and only when that pager's k0 is set. The method always reports the
     * action as handled.
     */
    override fun scrollToPreviousPage(view: View): Boolean {
        val pos = (view as ViewPager2).currentItem - 1
        val pager = ((value) as TargetHolder).target as ViewPager2
        if (pager.k0) {
            pager.c(pos)
        }
        return true
    }

    /**
     * Ignores index: every index gets the same FloatSpec held in value.
     */
    override fun get(index: Int): FloatSpec = (value) as FloatSpec

    /**
     * When i0.l accepts the number, c() runs and focus moves to the postal code field if a is set.
     * Otherwise b() runs unless n0 is set. In both cases the CVC field's error display is turned
     * off.
     */
    override fun onCardNumberEntered(cardNumber: String) {
        if (((value) as CardMultilineWidget).i0.l(cardNumber)) {
            ((value) as CardMultilineWidget).c()

            if (((value) as CardMultilineWidget).a) {
                ((value) as CardMultilineWidget).postalCodeEditText.requestFocus()
            }
        } else if (!((value) as CardMultilineWidget).n0) {
            ((value) as CardMultilineWidget).b()
        }
        ((value) as CardMultilineWidget).cvcEditText.setShouldShowError(false)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsState): WindowInsetsState {
        val c = (value) as CoordinatorLayout
        // Work runs only when the insets differ from the stored ones, so repeated identical insets
        // skip the relayout.
        if (c.g0 != insets) {
            c.g0 = insets
            val hasTopInset = insets.systemWindowInsetTop() > 0
            c.h0 = hasTopInset
            // The layout skips drawing only when there is no top inset and no background to paint.
            c.setWillNotDraw(!hasTopInset && c.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                for (index in 0..<c.childCount) {
                    val childAt = c.getChildAt(index)
                    if (childAt.fitsSystemWindows &&
                        (childAt.layoutParams as ChildLayoutParams).behavior != null &&
                        impl.isConsumed()
                    ) {
                        break
                    }
                }
            }
            c.requestLayout()
        }
        return insets
    }

    override fun logInfo(tag: String, msg: String) {
        logByLevel(LogLevel.INFO, tag, msg)
    }

    override fun logError(tag: String, msg: String) {
        logByLevel(LogLevel.ERROR, tag, msg)
    }

    override fun logVerbose(tag: String, msg: String) {
        logByLevel(LogLevel.VERBOSE, tag, msg)
    }

    override fun logWarning(tag: String, msg: String) {
        logByLevel(LogLevel.WARN, tag, msg)
    }

    /**
     * Continues a token task into the RecaptchaCall held in value; a successful task passes its
     * result as the token.
     */
    override fun then(task: Task<String>): Any? {
        val call = (value) as RecaptchaCall
        if (!task.isSuccessful) {
            // Fails open with a fake token.
            val error = task.exception
            F_2.g(error)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - ${error?.message}\n\n" +
                    " Failing open with a fake token.",
            )
            return call.withToken("NO_RECAPTCHA")
        }
        return call.withToken(task.result)
    }

    /**
     * A header without critical params is accepted. Each listed param must be b64 or be in the set
     * held in value, and the first unknown one rejects the header. Example: with value {"x"},
     * ["b64", "x"] passes and ["y"] fails.
     */
    fun acceptsCriticalParams(header: JwsHeader): Boolean {
        val criticalParams = header.criticalParams ?: return true
        for (param in criticalParams) {
            if (Collections.singleton("b64").contains(param) ||
                Collections.unmodifiableSet((value) as Set<*>).contains(param)
            ) {
                continue
            }
            return false
        }
        return true
    }

    /**
     * The first visible index and its scroll offset feed the estimate in offsetForPosition.
     */
    fun getStartOffset(): Int = ((value) as ListScrollState).position.index()

    fun getEndOffset(): Int = ((value) as ListScrollState).position.offset()

    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): KotlinClassResult? {
        // JVM names separate nested classes with $, so Outer.Inner becomes Outer$Inner. A non-root
        // package is then prefixed, giving for example a.b.Outer$Inner.
        val relativeName: String = classId.relativeClassName.asString().replace('.', '$')
        var className: String = relativeName
        val packageName = classId.packageFqName
        if (!packageName.isRoot()) {
            className = "$packageName.$relativeName"
        }
        // Returns null when the ClassLoader in value cannot load the class, or when no reflect
        // class can be made from it.
        val klass: Class<*>? = tryLoadClass((value) as ClassLoader, className)
        if (klass != null) {
            val reflectClass = createReflectClass(klass)
            if (reflectClass != null) {
                return KotlinClassResult(reflectClass)
            }
        }
        return null
    }

    /**
     * Passes itemCount through as the second argument of scrollToItem.
     */
    fun notifyRangeChanged(positionStart: Int, itemCount: Int) {
        ((value) as ListScrollState).scrollToItem(
            positionStart,
            itemCount,
        )
    }

    fun logByLevel(logLevel: LogLevel, tag: String, msg: String) {
        // value holds the threshold LogLevel, and a message whose level has a lower priority than
        // the threshold is dropped without being logged.
        if (logLevel.priority < ((value) as LogLevel).priority) {
            return
        }
        // Levels without a matching Log call are ignored.
        when (logLevel) {
            LogLevel.VERBOSE -> Log.v(tag, msg)
            LogLevel.DEBUG -> Log.d(tag, msg)
            LogLevel.INFO -> Log.i(tag, msg)
            LogLevel.WARN -> Log.w(tag, msg)
            LogLevel.ERROR -> Log.e(tag, msg)
            else -> Unit
        }
    }

    override suspend fun runAnimation(
        scope: ScrollTarget,
        offset: Float,
        velocity: Float,
        onAnimationStep: (Float) -> Unit,
    ): SnapResult {
        // The decay starts at 0 with the fling velocity and uses the DecaySpec in value; offset is
        // passed straight on to animateDecay.
        val state = animationState(0f, velocity)
        return animateDecay(scope, offset, state, value as DecaySpec, onAnimationStep)
    }

    /**
     * Appends one key=item line: key "id" with item 7 gives "id=7\n", and a null item is written
     * as null.
     */
    fun appendKeyValue(item: Any?, key: String) {
        val line = "$key=$item"
        ((value) as StringBuilder).append(line).append("\n")
    }
}
