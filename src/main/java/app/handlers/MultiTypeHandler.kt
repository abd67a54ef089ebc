/*
 * One class stands in for many unrelated callback and visitor interfaces, and each constructor
 * records a numeric kind and a target object. Almost every override casts that shared target to
 * the type its interface needs, so it only works on an instance built by the matching constructor;
 * with any other target the cast throws ClassCastException. Only applyInsets reads kind, to choose
 * between an app bar target and a sheet dialog target. The companion object adds stateless
 * helpers: an image format lookup, an empty-list check, and forwarders that pass each log call to
 * every tree in TreeForest.trees.
 */
package app.handlers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import androidx.camera.core.impl.Observable
import androidx.recyclerview.widget.ListUpdateCallback
import app.accessibility.ViewCommand
import app.actions.ActionItemClickListener
import app.actions.BaseSessionControls
import app.actions.ItemActionFunction
import app.actions.ItemModel
import app.actions.TextWithIconAdapter
import app.animation.AnimVector
import app.animation.AnimationStates
import app.animation.DecayFloatSpec
import app.animation.SpringVectorSpec
import app.animation.VectorizedSpec
import app.bankaccount.CollectBankAccountCallback
import app.cache.CacheEntry
import app.cache.DiskCache
import app.call.ui.ParticipantViewState
import app.callbacks.ResultCallback
import app.contracts.SheetResultContract
import app.delegates.DelegatingHandler
import app.di.ProviderFunction
import app.graph.NeighborSource
import app.images.DiskCacheLoader
import app.images.ImageType
import app.log.Logg
import app.logging.TreeForest
import app.payments.internal.PostalCodeConfig
import app.payments.internal.PostalTextWatcher
import app.reflect.declarations.AccessorDecl
import app.reflect.declarations.ClassLikeDecl
import app.reflect.declarations.ConstructorDecl
import app.reflect.declarations.GetterDecl
import app.reflect.declarations.PackageFragmentDecl
import app.reflect.declarations.PlainFunctionDecl
import app.reflect.declarations.PropertyDecl
import app.reflect.declarations.PropertyStubDecl
import app.reflect.declarations.ScriptDecl
import app.reflect.declarations.SetterDecl
import app.reflect.declarations.TypeAliasDecl
import app.reflect.declarations.ValueParamDecl
import app.reflect.descriptors.ClassDecl
import descriptors.DescriptorVisitor
import app.reflect.descriptors.FunctionDecl
import app.reflect.errors.ReflectionError
import app.reflect.platform.ClassMapper
import app.reflect.types.TypeRef
import app.requests.Request
import app.requests.RequestHost
import app.requests.TrackedRequest
import app.results.SheetResultHandler
import app.scroll.ScrollHandle
import app.sheets.EdgeToEdgeCallback
import app.sheets.SheetDialog
import app.snapping.ApproachAnimator
import app.snapping.ApproachContinuation
import app.snapping.SnapAnimations
import app.snapping.StepCallback
import app.springs.FloatSpringSpec
import app.state.FileCacheEditor
import app.tasks.RequestTask
import app.text.OffsetTranslator
import app.text.PatternTransformation
import app.ui.Dimensions
import app.util.Failures
import app.viewcompat.InsetsCompat
import app.viewcompat.InsetsListener
import app.wallet.WalletRequest
import app.widget.PopupList
import com.bugsnag.android.P_2
import com.bugsnag.android.r_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.wallet.zzac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.calvavex.clients.module.messenger.conversation.base.pagination.ConversationAdapter
import com.calvavex.shared.R
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PostalCodeEditText
import java.io.BufferedOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import kotlin.math.sign
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

/**
 * The interfaces share no state beyond target, so a caller must hand an instance only to the
 * framework hook whose target type it was built for.
 */
open class MultiTypeHandler :
    DescriptorVisitor,
    ListUpdateCallback,
    NeighborSource,
    Observable.Observer<Any?>,
    RemoteCall<Any, Any>,
    OffsetTranslator,
    com.google.android.gms.common.internal.e_2,
    VectorizedSpec,
    InsetsListener,
    ViewCommand,
    ApproachAnimator,
    PostalTextWatcher {

    /**
     * Fixed at construction; in this class only applyInsets branches on it, and there only value
     * 18 changes behaviour.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable and nullable: the (Int, Boolean) constructor leaves it null, and the Int constructor
     * does too for kinds other than 10 and 11.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind, so target stays null until someone assigns it.
     */
    constructor(kind: Int, z: Boolean) {
        this.kind = kind
    }

    constructor(context: Context) {
        this.kind = 19
        // Wrapping the loader in lazy means the disk cache is only created on the first
        // target.value read in putBitmapToDiskCache.
        this.target = lazy(DiskCacheLoader(this, context, 10485760L, 0))
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(activity: CollectBankAccountActivity, callback: CollectBankAccountCallback) {
        this.kind = 7
        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so this constructor must be called early, such as during activity creation.
        val launcher = activity.registerForActivityResult(
            SheetResultContract(4),
            SheetResultHandler(callback, 2)
        )
        this.target = launcher
    }

    constructor(container: DeclarationContainer) {
        this.kind = 0
        this.target = container
    }

    /**
     * resolveEndpoints and logInvalidNullConfig both read this r_2 object back from target.
     */
    constructor(s: String) {
        this.kind = 14
        this.target = r_2(s)
    }

    constructor(adapter: ConversationAdapter) {
        this.kind = 2
        this.target = adapter
    }

    // Kinds 10 and 11 start with their own holder object.
    constructor(kind: Int) {
        this.kind = kind
        // A null target here means any method that casts target will throw until target is
        // assigned.
        this.target = when (kind) {
            10 -> AtomicReference<Any?>(null)
            11 -> ThreadLocal<Any?>()
            else -> null
        }
    }

    constructor(f1: Float, f2: Float, threshold: AnimVector?) {
        this.kind = 16
        // A non-null threshold selects the vector spring spec; a null one falls back to the plain
        // float spring spec.
        val baseEffect: Any = if (threshold != null) {
            SpringVectorSpec(f1, f2, threshold)
        } else {
            FloatSpringSpec(f1, f2)
        }
        // computeDelta, computeValue, lerpTimed and velocityAtNanos all forward to this wrapper.
        this.target = DelegatingHandler(baseEffect, 29)
    }

    /**
     * Needs a RequestHost target whose dispatcher delegate is a DelegatingHandler, or a cast
     * fails.
     */
    fun submit(request: Request) {
        val dispatcher = (this.target as RequestHost).dispatcher
        // A request that is not a TrackedRequest still gets queued, but it is passed as null in
        // the tracking slot.
        val tracked = if (request is TrackedRequest) request else null
        val task = RequestTask(request, 10)
        (dispatcher.delegate as DelegatingHandler).enqueue(tracked, task)
    }

    /**
     * Returns b.t whenever it is already set; otherwise it builds a fresh endpoint pair on each
     * call, because the result is not stored back into b.t.
     */
    fun resolveEndpoints(): P_2 {
        val b = this.target as r_2

        var t = b.t
        if (t == null) {
            // The prefix test on b.a is case-sensitive (ignoreCase is false) and picks between two
            // fixed notify and session URL pairs.
            t = if (b.a.startsWith("00000", false)) {
                P_2(
                    "https://notify.insighthub.smartbear.com",
                    "https://sessions.insighthub.smartbear.com"
                )
            } else {
                P_2(
                    "https://notify.bugsnag.com",
                    "https://sessions.bugsnag.com"
                )
            }
        }
        return t
    }

    fun logInvalidNullConfig(s: String) {
        val b = this.target as r_2
        b.r.a("Invalid null value supplied to config.$s, ignoring")
    }

    /**
     * The popup opens only when at least one action applies, so a local participant with pin
     * actions hidden gets no popup at all.
     */
    fun showPopupMenu(anchorView: View, participant: ParticipantViewState) {
        val b = this.target as BaseSessionControls

        val actions = ArrayList<ItemModel>()

        // Add Pin/Unpin button
        if (!b.pinActionsHidden) {
            // One toggle slot: a participant who is already pinned is offered UNPIN, and any other
            // participant is offered PIN.
            actions.add(if (participant.pinned) ItemModel.UNPIN else ItemModel.PIN)
        }

        // Add Send to Waiting Room button
        if (!participant.local && b.canSendToWaitingRoom) {
            // The local participant is never offered this action, even when b allows sending
            // people to the waiting room.
            actions.add(ItemModel.SEND_TO_WAITING_ROOM)
        }

        if (actions.isNotEmpty()) {
            val primaryAction = ItemActionFunction(b, 0)
            val secondaryAction = ItemActionFunction(b, 1)
            val dismissAction = ProviderFunction(b, 28)
            val popupList = PopupList(anchorView.context, null, android.R.attr.listPopupWindowStyle)

            // The width is given as 220 dp and converted to pixels for the anchor's context.
            popupList.setContentWidth(Dimensions.dpToPx(anchorView.context, 220))
            popupList.anchorView = anchorView
            popupList.setBackgroundDrawable(ColorDrawable(anchorView.context.getColor(R.color.list_popup_color)))
            popupList.setAdapter(
                TextWithIconAdapter(
                    actions,
                    anchorView.context,
                    R.layout.participant_popup_item_view
                )
            )
            // The click listener gets the same action list the adapter displays, so a clicked row
            // index maps to the same ItemModel.
            popupList.itemClickListener =
                ActionItemClickListener(actions, primaryAction, participant, secondaryAction, dismissAction, popupList)

            // Set dismiss listener
            val listener = PopupWindow.OnDismissListener { dismissAction.invoke() }
            // The dismiss action runs whenever the popup closes, whether by an item click or by
            // tapping outside it.
            popupList.popup.setOnDismissListener(listener)

            popupList.show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun putBitmapToDiskCache(key: String, bitmap: Bitmap) {
        // The cache key is the decimal string of key.hashCode(), so two URLs with equal hash codes
        // share one cache entry.
        val hash = key.hashCode().toString()
        var editor: FileCacheEditor? = null

        // A read failure is logged and treated as a miss, so a write is still attempted
        // afterwards.
        val snapshot = try {
            (target as Lazy<DiskCache?>).value?.get(key.hashCode().toString())
        } catch (e: IOException) {
            Log.e("stripe_image_disk_cache", "error reading from cache", e)
            null
        }
        // The snapshot is closed right away, because only whether an entry exists matters here.
        val cached = snapshot != null
        snapshot?.close()

        // An existing entry is never overwritten; the method only writes when the key is missing.
        if (!cached) {
            try {
                // A null cache or a null editor ends the method silently, with nothing logged.
                editor = (target as Lazy<DiskCache?>).value?.edit(hash) ?: return
                val format = compressFormatFor(key)
                // JPEG and WEBP are compressed at quality 80 and PNG at 100. Any
                // IllegalArgumentException from compressFormatFor or from this branch is not
                // caught below and reaches the caller.
                val quality = when (format) {
                    Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.WEBP -> 80
                    Bitmap.CompressFormat.PNG -> 100
                    else -> throw IllegalArgumentException("Unexpected compress format: $format")
                }
                // use closes the buffered stream, and flushes it into the editor, even if compress
                // throws.
                val compressed = BufferedOutputStream(editor.newOutputStream(), 8192).use {
                    bitmap.compress(format, quality, it)
                }
                // The journal is trimmed and flushed under the cache's own lock before the edit is
                // completed; a closed cache, with no journal writer, throws IllegalStateException
                // instead.
                if (compressed) {
                    // Flush the journal before committing the entry.
                    val cache = (target as Lazy<DiskCache?>).value
                    if (cache != null) {
                        synchronized(cache) {
                            if (cache.journalWriter == null) {
                                throw IllegalStateException("cache is closed")
                            }
                            cache.trimToSize()
                            cache.journalWriter!!.flush()
                        }
                    }
                    // An editor that recorded errors is completed as failed and its entry removed,
                    // so no partial image stays readable.
                    val owner = editor.cache as DiskCache
                    if (editor.hasErrors) {
                        DiskCache.completeEdit(owner, editor, false)
                        owner.remove((editor.entry as CacheEntry).key)
                        return
                    }
                    DiskCache.completeEdit(owner, editor, true)
                    return
                }
                // compress returning false means nothing usable was written, so the edit is
                // aborted rather than committed.
                editor.abort()
                Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $hash")
                return
            } catch (e: IOException) {
            }
            // This is reached only after an IOException. The abort sits inside runCatching so that
            // a second failure cannot hide the logged one.
            Log.e("stripe_image_disk_cache", "ERROR on: image put on disk cache $hash")
            editor?.let { pending -> runCatching { pending.abort() } }
        }
    }

    fun enableForceDark() {
        val b = this.target as WebSettingsBoundaryInterface
        b.setForceDark(2)
    }

    /**
     * Sets the tag only for the calling thread, since each tree's target is used as a ThreadLocal.
     */
    @Suppress("UNCHECKED_CAST")
    fun setThreadTag(tag: String) {
        for (tree in TreeForest.trees) {
            val threadLocal = tree.target as ThreadLocal<String>
            threadLocal.set(tag)
        }
    }

    /**
     * Always returns false; the cast only throws when target is not a DelegatingHandler.
     */
    override fun isAvailable(): Boolean {
        target as DelegatingHandler
        return false
    }

    /**
     * The wallet client gets the WalletRequest held in target, along with the completion source it
     * is expected to complete.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Any>) {
        val walletClient = client as zzac
        walletClient.zzs(target as WalletRequest, source)
    }

    /**
     * Like computeValue, lerpTimed and velocityAtNanos, this forwards unchanged to the
     * DelegatingHandler built by the float constructor.
     */
    override fun computeDelta(
        v0: AnimVector?,
        v1: AnimVector?,
        v2: AnimVector?
    ): Long {
        return (target as DelegatingHandler).computeDelta(v0, v1, v2)
    }

    /**
     * Keeps the order of the supertypes, and skips any supertype whose original declaration is not
     * a ClassDecl.
     */
    override fun collectSupertypes(o: Any?): Iterable<*> {
        val supertypes = (o as ClassDecl).typeShape().supertypes()
        val arrayList = ArrayList<Any>()
        @Suppress("UNCHECKED_CAST")
        for (next in supertypes as Iterable<TypeRef>) {
            val original = next.shape().declaration()?.original()
            val klass = original as? ClassDecl
            var mapped: ClassDecl? = null
            if (klass != null) {
                // When ClassMapper has no mapping it returns null, and the class itself is kept
                // instead.
                mapped = (target as ClassMapper).mapClass(klass) ?: klass
            }
            if (mapped != null) {
                arrayList.add(mapped)
            }
        }
        return arrayList
    }

    /**
     * visitSetter, visitGetter and visitConstructor also end up here, so all four produce a
     * FunctionRef bound to the DeclarationContainer target.
     */
    override fun visitTypeParameter(
        typeParameterDescriptor: FunctionDecl?,
        d: Any?
    ): Any? {
        // The visitor data must be Unit; any other value throws ClassCastException.
        d as Unit
        val declarationBuilder = target as DeclarationContainer
        return FunctionRef(declarationBuilder, typeParameterDescriptor)
    }

    /**
     * The visits that return null here, such as for scripts, packages, plain functions and type
     * aliases, produce no reference for that declaration.
     */
    override fun visitSetter(setterDescriptor: SetterDecl?, d: Any?): Any? {
        return visitTypeParameter(setterDescriptor, d)
    }

    override fun visitScript(
        scriptDescriptor: ScriptDecl?,
        d: Any?
    ): Any? {
        return null
    }

    /**
     * Needs a SwipeDismissBehavior target. It returns false, and leaves child alone, whenever
     * b.w(child) is false.
     */
    override fun onSwipeDismiss(child: View): Boolean {
        val b = target as SwipeDismissBehavior<*>
        if (b.w(child)) {
            // A layoutDirection value of 1 is View.LAYOUT_DIRECTION_RTL.
            val rtl = child.layoutDirection == 1
            val direction = b.e
            // With b.e of 0 in RTL, or b.e of 1 in LTR, the child moves left by its width; in
            // every other case it moves right. For example, a 300 px child in LTR with b.e of 1 is
            // offset by -300.
            child.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -child.width else child.width
            )
            // The child is hidden first, and only then is the optional listener b.b told.
            child.alpha = 0.0f
            val onDismissListener = b.b
            onDismissListener?.onDismissed(child)
            return true
        }
        return false
    }

    /**
     * This and the other ListUpdateCallback methods turn list diff results into adapter
     * notifications on the ConversationAdapter target.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val conversationAdapter = target as ConversationAdapter
        conversationAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun visitPackageFragment(
        packageFragmentDescriptor: PackageFragmentDecl?,
        d: Any?
    ): Any? {
        return null
    }

    override fun visitConstructor(
        constructorDescriptor: ConstructorDecl?,
        d: Any?
    ): Any? {
        return visitTypeParameter(constructorDescriptor, d)
    }

    override fun validatePostalCode(postalCode: String) {
        val widget = target as CardMultilineWidget
        if ((widget.j0 || widget.usZipCodeRequired) && widget.a) {
            val text = widget.`getPostalCodeEditText$payments_core_release`()
            if ((text.`getConfig$payments_core_release`() != PostalCodeConfig.US ||
                    !PostalCodeEditText.r0.matcher(text.`getFieldText$payments_core_release`()).matches()) &&
                text.`getConfig$payments_core_release`() == PostalCodeConfig.Global
            ) {
                text.`getFieldText$payments_core_release`().length
            }
        }
    }

    override fun visitFunction(functionDescriptor: PlainFunctionDecl?, d: Any?): Any? {
        return null
    }

    // Maps an offset in the raw text to its position inside the '#' pattern.
    override fun toTransformedOffset(offset: Int): Int {
        // Example with the pattern "##-##": for offset 3 the third '#' is found at count 4, so 4
        // is returned. For offset 5, which is past the 4 placeholders, the result is 5 - 4 + 6 =
        // 7.
        val pattern = (target as PatternTransformation).spec.pattern
        if (offset == 0) {
            return 0
        }
        var index = 0
        var placeholders = 0
        var result = -1
        // Without a break, a later match would overwrite result, but placeholders rises by one at
        // each '#', so only one '#' can equal offset.
        for (element in pattern) {
            index++
            if (element == '#' && ++placeholders == offset) {
                result = index
            }
        }
        // The count stored in result is the position just after the matching '#'.
        return if (result == -1) offset - placeholders + (pattern.length + 1) else result
    }

    /**
     * Works as the reverse mapping: it subtracts the literal (non-'#') characters found before
     * offset in the pattern. With "##-##", offset 4 becomes 3 and offset 7 becomes 5.
     */
    override fun toOriginalOffset(offset: Int): Int {
        var length: Int

        if (offset == 0) {
            length = 0
        } else {
            val transformation = target as PatternTransformation
            val str = transformation.spec.pattern
            // minOf keeps substring in range when offset runs past the end of the pattern.
            val substring = str.substring(0, minOf(offset, str.length))
            val str2 = StringBuilder()
            for (element in substring.toCharArray()) {
                if (element != '#') {
                    str2.append(element)
                }
            }
            val sb = str2.toString()
            length = sb.length
            // An offset past the pattern also subtracts one more, matching the +1 that
            // toTransformedOffset adds after the pattern.
            if (offset > str.length) {
                length++
            }
        }

        return offset - length
    }

    override fun visitProperty(propertyDescriptor: PropertyStubDecl?, d: Any?): Any? {
        return null
    }

    override fun visitGetter(getterDescriptor: GetterDecl?, d: Any?): Any? {
        return visitTypeParameter(getterDescriptor, d)
    }

    /**
     * In both branches the insets are returned unchanged, so they are not consumed and still reach
     * any further listeners.
     */
    override fun applyInsets(
        view: View,
        window: InsetsCompat
    ): InsetsCompat {
        when (kind) {
            18 -> {
                val b = target as AppBarLayout
                // An app bar that does not fit system windows stores null, so it ignores the
                // insets.
                val contains = b.fitsSystemWindows
                var windowInsetsCompat: InsetsCompat? = null
                if (contains) {
                    windowInsetsCompat = window
                }
                // Work happens only when the stored insets change, which avoids a relayout on
                // every dispatch.
                if (!Objects.equals(b.C, windowInsetsCompat)) {
                    b.C = windowInsetsCompat
                    // Drawing stays on only while b.o0 exists and there is a positive top inset to
                    // draw into.
                    val z = b.o0 != null && b.topInset > 0
                    b.setWillNotDraw(!z)
                    b.requestLayout()
                }
                return window
            }

            else -> {
                // Any kind other than 18 takes this branch and expects a SheetDialog target.
                val b = target as SheetDialog
                // The old callback is removed first, so the behavior's callback list never keeps a
                // callback tied to stale insets.
                val previous = b.edgeCallback
                if (previous != null) {
                    b.behavior.M0.remove(previous)
                }
                val callback = EdgeToEdgeCallback(b.container, window)
                b.edgeCallback = callback
                callback.setWindow(b.window)

                val list = b.behavior.M0
                val current = b.edgeCallback
                // The contains check stops the same callback from being added twice.
                if (!list.contains(current)) {
                    list.add(current)
                }
                return window
            }
        }
    }

    override fun onInserted(position: Int, count: Int) {
        (target as ConversationAdapter).notifyItemRangeInserted(position, count)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        val adapter = target as ConversationAdapter
        adapter.notifyItemRangeChanged(position, count, payload)
        // Also refresh the item right after the changed range.
        val next = position + count
        // Example: position 2 with count 3 refreshes items 2 to 4, then item 5, but only if
        // itemCount is more than 5.
        if (adapter.itemCount > next) {
            adapter.notifyItemChanged(next)
        }
    }

    override fun computeValue(
        v0: AnimVector?,
        v1: AnimVector?,
        v2: AnimVector?
    ): AnimVector? {
        return (target as DelegatingHandler).computeValue(v0, v1, v2)
    }

    /**
     * Each value from the observed Observable is passed to the ResultCallback target, with nothing
     * filtered out.
     */
    override fun onNewData(value: Any?) {
        (target as ResultCallback).accept(value)
    }

    override fun onRemoved(position: Int, count: Int) {
        (target as ConversationAdapter).notifyItemRangeRemoved(position, count)
    }

    override fun lerpTimed(
        playTimeNanos: Long,
        initialValue: AnimVector?,
        targetValue: AnimVector?,
        initialVelocity: AnimVector?
    ): AnimVector? {
        return (target as DelegatingHandler).lerpTimed(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: AnimVector?,
        targetValue: AnimVector?,
        initialVelocity: AnimVector?
    ): AnimVector? {
        return (target as DelegatingHandler).velocityAtNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    /**
     * Parameter names are used as they stand: the animation starts from a state with value 0.0 and
     * dragMimicFling as its second argument.
     */
    override fun animateSpring(
        y0: ScrollHandle,
        dragMimicRestingVelocity: Float,
        dragMimicFling: Float,
        minValue: StepCallback,
        dragMimicStartValue: ApproachContinuation
    ): Any? {
        val x0 = AnimationStates.createState(0.0f, dragMimicFling, 28)
        // The target takes the sign of dragMimicFling and the size of dragMimicRestingVelocity;
        // for example, a fling of -1200 with a resting velocity of 50 gives -50.
        return SnapAnimations.animate(
            y0,
            dragMimicFling.sign * abs(dragMimicRestingVelocity),
            dragMimicRestingVelocity,
            x0,
            target as DecayFloatSpec,
            minValue,
            dragMimicStartValue
        )
    }

    /**
     * The error is only logged; it is not rethrown and not passed to the target.
     */
    override fun onError(t: Throwable) {
        Logg.error("ObserverToConsumerAdapter", "Unexpected error in Observable", t)
    }

    /**
     * Chooses a reference class by whether the property is a var and by how many receivers it has,
     * from 0 to 2.
     */
    override fun visitReceiverParameter(
        receiverParameterDescriptor: PropertyDecl,
        d: Any?
    ): Any? {
        d as Unit
        // Each receiver that is present adds 1, so a property with only an extension receiver
        // counts 1.
        val receivers =
            (if (receiverParameterDescriptor.dispatchReceiver != null) 1 else 0) +
                (if (receiverParameterDescriptor.extensionReceiver != null) 1 else 0)
        val declarationBuilder = target as DeclarationContainer
        // Example: a var with only a dispatch receiver gives a MutableProperty1Ref, while a val
        // with both receivers gives a Property2Ref.
        if (receiverParameterDescriptor.isVar) {
            when (receivers) {
                0 -> return MutableProperty0Ref(declarationBuilder, receiverParameterDescriptor)
                1 -> return MutableProperty1Ref(declarationBuilder, receiverParameterDescriptor)
                2 -> return MutableProperty2Ref(declarationBuilder, receiverParameterDescriptor)
            }
        } else {
            when (receivers) {
                0 -> return Property0Ref(declarationBuilder, receiverParameterDescriptor)
                1 -> return Property1Ref(declarationBuilder, receiverParameterDescriptor)
                2 -> return Property2Ref(declarationBuilder, receiverParameterDescriptor)
            }
        }
        throw ReflectionError("Unsupported property: $receiverParameterDescriptor")
    }

    override fun visitTypeAlias(
        typeAliasDescriptor: TypeAliasDecl?,
        d: Any?
    ): Any? {
        return null
    }

    override fun visitValueParameter(
        valueParameterDescriptor: ValueParamDecl?,
        d: Any?
    ): Any? {
        return null
    }

    override fun visitPropertyAccessor(
        propertyAccessorDescriptor: AccessorDecl?,
        d: Any?
    ): Any? {
        return null
    }

    override fun visitClassDescriptor(
        classDescriptor: ClassLikeDecl?,
        d: Any?
    ): Any? {
        return null
    }

    companion object {
        @JvmField
        var cachedMethod: Method? = null

        /**
         * Checks ImageType values in declaration order, so when extensions overlap the first type
         * that matches wins.
         */
        @JvmStatic
        fun compressFormatFor(url: String): Bitmap.CompressFormat {
            // The match is a case-insensitive suffix test on the whole URL; a URL that ends in a
            // query string or fragment after the extension finds no type.
            val type = ImageType.values().firstOrNull { imageType ->
                imageType.extensions.any { url.endsWith(it, ignoreCase = true) }
            }
            return type?.compressFormat
                ?: throw IllegalArgumentException("Unexpected image format: $url")
        }

        // The forwarders below pass each call on to every planted tree.
        @JvmStatic
        fun notifyForest() {
            for (tree in TreeForest.trees) {
                tree.notifyForest()
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logVerbose(*args)
            }
        }

        /**
         * Returns normally for an empty list; otherwise it throws the error built from an iterator
         * positioned at the first element.
         */
        @JvmStatic
        fun ensureNoElements(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw Failures.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun relayToForest() {
            for (tree in TreeForest.trees) {
                tree.relayToForest()
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logDebug(*args)
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logInfo(*args)
            }
        }

        @JvmStatic
        fun logWarn(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logWarn(*args)
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logError(*args)
            }
        }

        @JvmStatic
        fun logAssert(vararg args: Any?) {
            for (tree in TreeForest.trees) {
                tree.logAssert(*args)
            }
        }
    }
}
