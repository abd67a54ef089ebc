/*
 * Routes many unrelated callback interfaces through one object: the integer kind picks the branch,
 * and each branch casts target and arg to the types it expects. Camera start-up and surface
 * provision go through initialize, event-store reads and deletes go through apply and execute,
 * inset changes go through onApplyWindowInsets, and payment readiness and launch go through
 * onComplete. Calls share no state beyond the three fields, so each call stands alone. Every
 * branch relies on the constructor having paired kind with a target and arg of matching types, and
 * a mismatch fails with a ClassCastException at the first cast.
 */
package app.core

import app.bridge.DispatchingCallback
import app.bridge.TaggedDelegate
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.ImageReaderProxy
import appinfo.AppInfoSource
import applier.InsetsApplier
import app.ui.util.CameraInitTask
import app.ui.util.CameraInitializer
import app.ui.util.CaptureCloser
import app.ui.util.FrameListener
import app.ui.util.FrameMetadata
import app.ui.util.SurfaceRequest
import capture.CaptureSession
import capture.CaptureSessionBase
import collection.TaskRegistry
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity
import paymentui.ComponentContainer
import components.ComponentFactory
import paymentui.ComponentTracer
import concurrent.Completer
import concurrent.CompleterCallback
import coroutines.GooglePayCallback
import app.dispatch2.LambdaDispatcher
import futures.FutureCallback
import futures.Futures
import futures.ListenableFuture
import futures.ListenableResult
import futures.Transformation
import gl.ImageFormat
import gl.ThreadUtil
import app.payment3.ClientHolder
import app.payment3.NoOpResult
import app.payment3.PaymentErrorEvent
import app.analytics2.PaymentSheetUi
import insetter.InsetsPadding
import io.realm.kotlin.internal.ConfigurationImpl
import io.realm.kotlin.internal.interop.FrozenRealmPointer
import io.realm.kotlin.internal.interop.LiveRealmPointer
import io.realm.kotlin.internal.interop.MigrationCallback
import io.realm.kotlin.internal.interop.RealmSchemaPointer
import io.realm.kotlin.migration.RealmMigration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lambdas.RefCounter
import listeners.SessionStateListener
import log.ClientIdParser
import messaging.IntentHandler
import messaging.TaskTracker
import metrics.PayloadError
import org.json.JSONObject
import app.payments.internal.ListHolder
import app.payments.internal.PaymentMethodsAdapter
import app.payments.internal.PaymentSheetLauncher
import persistence.EventMetadata
import persistence.EventStore
import persistence.StoreFunction
import persistence.StoredEvent
import preview.TextureViewImpl
import priority.EventPriority
import processing.Processor
import processing.ResultCallback
import provider.ProviderOwner
import readers.CaptureResultListener
import results.FutureResult
import sides.InsetsType
import sync.EventListener
import threads.ExecutorProvider
import transport.EventQuery
import upload.EventRecorder
import app.notifications.LibraryVersion
import view.InsetsListener
import view.WindowInsetsCompat
import wallet.ApiClientImpl
import wallet.PaymentDataRequest
import wallet.PaymentLauncher

/**
 * Shared callback implementation; the behaviour of each callback is selected by [kind],
 * with [target] and [arg] holding the captured values.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : CompleterCallback, ImageReaderProxy.OnImageAvailableListener, OnCompleteListener<Any?>,
    Continuation<Any?, Any?>, ComponentFactory, FrameListener, MigrationCallback,
    SessionStateListener, EventListener, InsetsListener, StoreFunction, Transformation {

    // --- CompleterCallback ---
    override fun initialize(completer: Completer): Any? {
        // Each branch hands the completer to an asynchronous step that resolves it later, and
        // returns a label describing the pending operation without waiting for it.
        when (kind) {
            1 -> {
                // Kind 1 queues a CameraInitTask on the initializer's own executor, passing the
                // completer and the elapsed-realtime timestamp taken just before queuing, then
                // returns before initialization runs.
                val initializer = target as CameraInitializer
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = arg as Context?
                val executor = initializer.executor
                executor.execute(CameraInitTask(initializer, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }

            3 -> {
                // Kind 3 completes nothing itself: it stores the completer in the shared
                // AtomicReference from arg so that whoever holds that reference can complete it
                // later. The hash code in the label tells one request's recreation from another's.
                val surfaceRequest = target as SurfaceRequest
                (arg as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }

            10 -> {
                // Kind 10 builds a future chain that starts from an already completed null result
                // and is transformed asynchronously by a dispatcher around the initializer. A
                // FutureCallback on the chain forwards the outcome to a RefCounter that holds the
                // completer.
                val owner = target as ProviderOwner
                val initializer = arg as CameraInitializer?
                synchronized(owner.lock) {
                    val start = ListenableFuture.from(ListenableResult.NULL_RESULT)
                    val dispatcher = LambdaDispatcher(initializer, 9)
                    val function = DispatchingCallback(dispatcher, 16)
                    val executor = ExecutorProvider.directExecutor()
                    val chain = Futures.transformAsync(start, function, executor)
                    val callback = RefCounter(7, completer, initializer)
                    val listenerExecutor = ExecutorProvider.directExecutor()
                    chain.addListener(FutureCallback(0, chain, callback), listenerExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }

            else -> {
                // Any other kind gives the Surface from arg to the TextureViewImpl's current
                // surface request, and the ResultCallback wraps the completer so the request's
                // outcome resolves it.
                val impl = target as TextureViewImpl
                ClientIdParser.log("TextureViewImpl", "Surface set on Preview.")
                val request = impl.surfaceRequest
                val executor = ExecutorProvider.directExecutor()
                val callback = ResultCallback(completer, 2)
                val surface = arg as Surface?
                request.provideSurface(surface, executor, callback)
                return "provideSurface[request=" + impl.surfaceRequest + " surface=" + surface + "]"
            }
        }
    }

    // --- StoreFunction ---
    override fun apply(input: Any?): Any? {
        // Loads up to maxBatchSize events for the query's priority and fills any remaining room
        // from the other priorities. It then attaches each event's metadata rows, fetched with one
        // extra query for the whole batch.
        val database = input as SQLiteDatabase
        val eventStore = target as EventStore
        val config = eventStore.config
        val batchSize = config.maxBatchSize
        val query = arg as EventQuery
        // This first load is capped at batchSize, so events.size is at most maxBatchSize when the
        // top-up loop begins.
        val events = eventStore.loadEvents(database, query, batchSize)

        // Fill the remaining batch with events of the other priorities.
        for (priority in EventPriority.values()) {
            // The query's own priority is skipped because it was loaded above. With maxBatchSize
            // 100 and 70 events already loaded, the next priority may add at most 30, and the loop
            // stops as soon as remaining reaches zero.
            if (priority != query.priority) {
                val size = events.size
                val remaining = config.maxBatchSize - size
                if (remaining <= 0) {
                    break
                }
                // The top-up query copies the backend name and extras from the original, so only
                // the priority differs.
                val queryBuilder = EventQuery.builder()
                queryBuilder.setBackendName(query.backendName)
                if (priority == null) {
                    throw NullPointerException("Null priority")
                }
                queryBuilder.priority = priority
                queryBuilder.extras = query.extras
                events.addAll(eventStore.loadEvents(database, queryBuilder.build(), remaining))
            }
        }

        // Metadata for all collected events is fetched at once with an IN clause built from their
        // ids. For example, ids 4, 7 and 9 give event_id IN (4,7,9), so there is no query per
        // event.
        val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            builder.append((events[i] as StoredEvent).id)
            if (i < events.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        // Columns are read by index below, so their order must match this projection: 0 is
        // event_id, 1 is name, 2 is value.
        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"), builder.toString(), null, null, null, null
        )
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Rows are grouped by event id, and each id gets its own set the first time it
                // appears.
                var set = metadataById[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataById[eventId] = set
                }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }

        // The list iterator replaces entries in place, so the returned list keeps its load order
        // and size, and events without metadata rows stay as they were.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as StoredEvent
            if (!metadataById.containsKey(event.id)) {
                continue
            }
            // The StoredEvent is rebuilt rather than changed: the metadata is added to the inner
            // event through its builder, and the new StoredEvent keeps the same id and context.
            val eventBuilder = event.event.toBuilder()
            val eventId = event.id
            for (metadata in metadataById[eventId]!!) {
                eventBuilder.addMetadata(metadata.name, metadata.value)
            }
            val updated = eventBuilder.build()
            iterator.set(StoredEvent(eventId, event.context, updated))
        }
        return events
    }

    // --- FrameListener ---
    override fun onUpdate(metadata: FrameMetadata) {
        // Picks the processor's input format for each frame: YUV only when both the surface
        // request's camera and this frame report a transform, and DEFAULT otherwise.
        val processor = target as Processor
        var format = ImageFormat.DEFAULT
        if ((arg as SurfaceRequest).camera.hasTransform() && metadata.hasCameraTransform) {
            format = ImageFormat.YUV
        }
        val state = processor.state
        // These checks run before any state is touched, guarding on the state's initialized flag
        // and its GL thread.
        ThreadUtil.checkInitialized(state.initialized as AtomicBoolean, true)
        ThreadUtil.checkThread(state.glThread as Thread)
        // The program is reselected only when the format changes, so consecutive frames with the
        // same format skip that work.
        if ((state.inputFormat as ImageFormat) != format) {
            state.inputFormat = format
            state.useProgram(state.program)
        }
    }

    // --- OnImageAvailableListener ---
    override fun onImageAvailable(imageReader: ImageReaderProxy) {
        // Both kinds forward the event to the listener held in arg. They pass target, not the
        // reader that fired, as the source, and differ only in target's expected type.
        when (kind) {
            2 -> {
                val reader = target as CaptureResultListener
                (arg as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(reader)
            }

            else -> {
                val reader = target as TaggedDelegate
                (arg as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(reader)
            }
        }
    }

    // --- ComponentFactory ---
    override fun computeValue(componentContainer: ComponentContainer): Any? {
        // Kind 7 reads one app or device attribute chosen by the AppInfoSource type and pairs it
        // with the name in target as a LibraryVersion. Any other kind runs a wrapped component
        // factory inside a trace section.
        when (kind) {
            7 -> {
                val context = componentContainer.get(Context::class.java) as Context
                val value = when ((arg as AppInfoSource).type) {
                    // Types 3 and 4 report the target and minimum SDK levels as decimal strings,
                    // and give an empty string when applicationInfo is null.
                    3 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }

                    4 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) applicationInfo.minSdkVersion.toString() else ""
                    }

                    // Type 5 classifies the device form factor by checking television, watch and
                    // automotive features in that order, so the first match wins. Embedded is
                    // checked only from API 26, and a device with none of these features yields an
                    // empty string.
                    5 -> {
                        val sdkInt = Build.VERSION.SDK_INT
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (sdkInt >= 26 && context.packageManager.hasSystemFeature(
                                "android.hardware.type.embedded"
                            )
                        ) {
                            "embedded"
                        } else ""
                    }

                    else -> {
                        // Any other type passes the installer package name through
                        // FirebaseCommonRegistrar.a, or gives an empty string when no installer is
                        // recorded.
                        val installerPackageName =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
                    }
                }
                return LibraryVersion(target as String?, value)
            }

            else -> {
                // The trace section is named by target, and calling endSection in finally keeps
                // begin and end paired even when the wrapped factory throws.
                val name = target as String
                val component = arg as ComponentTracer
                try {
                    Trace.beginSection(name)
                    return component.factory.computeValue(componentContainer)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    // --- EventListener ---
    override fun execute(): Any? {
        // Kind 16 deletes the events whose ids are in arg. An empty iterable skips the statement
        // entirely.
        when (kind) {
            16 -> {
                val eventStore = (target as EventRecorder).eventStore as EventStore
                val ids = arg as Iterable<*>
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    eventStore.database().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                // Other kinds record, for each map entry in arg, its integer count as dropped
                // events under the INVALID_PAYLOD reason, keyed by the entry's string key.
                val recorder = target as EventRecorder
                for (entry in (arg as HashMap<*, *>).entries) {
                    val count = (entry.value as Int).toLong()
                    val reason = PayloadError.INVALID_PAYLOD
                    val key = entry.key as String?
                    (recorder.metricsCounter as EventStore).recordDropped(count, reason, key)
                }
                return null
            }
        }
    }

    // --- SessionStateListener ---
    override fun onLongClick(view: View): Boolean {
        // A long press on a payment method row shows the dialog built for the method at the
        // holder's current adapter position. With no listener set nothing is shown, yet returning
        // true still marks the long click as consumed.
        val adapter = target as PaymentMethodsAdapter
        val holder = arg as ListHolder
        val listener = adapter.listener
        if (listener != null) {
            val paymentMethod = adapter.getPaymentMethod(holder.bindingAdapterPosition)
            (listener.dialogFactory as PaymentSheetLauncher).create(paymentMethod).show()
        }
        return true
    }

    // --- MigrationCallback ---
    override fun migrate(
        oldRealm: FrozenRealmPointer,
        newRealm: LiveRealmPointer,
        schema: RealmSchemaPointer
    ) {
        // The migration is delegated to ConfigurationImpl.c along with the configuration and the
        // RealmMigration captured at construction.
        ConfigurationImpl.c(target as ConfigurationImpl, arg as RealmMigration, oldRealm, newRealm, schema)
    }

    // --- OnCompleteListener ---
    override fun onComplete(task: Task<Any?>) {
        val argument = arg
        val owner = target
        when (kind) {
            // Kind 5 passes the captured Intent to the handler when the task completes, whatever
            // the task's outcome.
            5 -> (owner as IntentHandler).handle(argument as Intent?)

            // Kind 14 treats the task result as the readiness flag, so only a result equal to true
            // counts as ready. An ApiException or any other failure is logged and reported as not
            // ready, which means the continuation always resumes exactly once.
            14 -> {
                val clientHolder = owner as ClientHolder
                val continuation = argument as GooglePayCallback
                val result = runCatching {
                    task.getResult(ApiException::class.java) == true
                }
                val error = result.exceptionOrNull()
                val logger = clientHolder.logger
                if (error != null) {
                    logger.error("Google Pay check failed.", error)
                }
                val isReady = result.getOrDefault(false)
                logger.debug("Google Pay ready? $isReady")
                continuation.resume(null, isReady)
            }

            else -> {
                StripeGooglePayActivity.f
                // The remaining kind launches payment. If the readiness task succeeded, it builds
                // a PaymentDataRequest from the JSON in arg and resolves the load task against the
                // activity; otherwise it posts NoOpResult.
                val activity = owner as StripeGooglePayActivity
                val request = argument as JSONObject?
                val result = runCatching {
                    if (task.isSuccessful) {
                        val client = activity.a_4.value as ApiClientImpl
                        // A null request throws here, and runCatching turns that, like any other
                        // failure in this block, into a PaymentErrorEvent posted below.
                        val json = request!!.toString()
                        val paymentDataRequest = PaymentDataRequest()
                        paymentDataRequest.fromJson = true
                        Preconditions.checkNotNull(json, "paymentDataRequestJson cannot be null!")
                        paymentDataRequest.json = json
                        PaymentLauncher.resolveTask(client.loadPaymentData(paymentDataRequest), activity)
                    } else {
                        activity.j().resultEvents.post(NoOpResult.INSTANCE)
                    }
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    activity.j().resultEvents.post(PaymentErrorEvent(error, null, 14))
                }
            }
        }
    }

    // --- InsetsListener ---
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Stores a new WindowInsetsCompat built from the incoming insets on the applier. It then
        // sets padding and margins for the inset types the applier tracks, leaving sides driven by
        // currently animating types untouched.
        val applier = target as InsetsApplier
        val state = arg as InsetsPadding
        applier.lastInsets = WindowInsetsCompat(insets)
        // Debug output is produced only when the Insetter tag is loggable at level 3, which is
        // android.util.Log's DEBUG level.
        if (Log.isLoggable("Insetter", 3)) {
            Log.d(
                "Insetter",
                "applyInsetsToView. View: " + view + ". Insets: " + insets + ". State: " + state
            )
        }

        // Animating types are removed first, so the sides they drive keep their current values
        // during the animation.
        val paddingTypes = (applier.paddingTypes as InsetsType).excluding(applier.animatingTypes)
        // Each side holds a type mask, and a zero mask leaves that side's current padding alone.
        // For example, if only top is non-zero, that mask's inset is 24 and the stored top padding
        // is 8, top padding becomes 32 and the other sides are unchanged. Adding the stored
        // padding instead of the view's current padding keeps repeated passes from stacking the
        // inset.
        if ((paddingTypes.top or paddingTypes.left or paddingTypes.right or paddingTypes.bottom) != 0) {
            val initialPadding = state.paddings
            val paddingLeft = if (paddingTypes.left == 0) {
                view.paddingLeft
            } else {
                PaymentSheetUi.getInsets2(insets, paddingTypes.left).left + initialPadding.left
            }
            val paddingTop = if (paddingTypes.top == 0) {
                view.paddingTop
            } else {
                PaymentSheetUi.getInsets2(insets, paddingTypes.top).top + initialPadding.top
            }
            val paddingRight = if (paddingTypes.right == 0) {
                view.paddingRight
            } else {
                PaymentSheetUi.getInsets2(insets, paddingTypes.right).right + initialPadding.right
            }
            val paddingBottom = if (paddingTypes.bottom == 0) {
                view.paddingBottom
            } else {
                PaymentSheetUi.getInsets2(insets, paddingTypes.bottom).bottom + initialPadding.bottom
            }
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Margins follow the same rule but require MarginLayoutParams, so a view without them
        // throws as soon as any margin mask is set.
        val marginTypes = (applier.marginTypes as InsetsType).excluding(applier.animatingTypes)
        if ((marginTypes.left or marginTypes.top or marginTypes.right or marginTypes.bottom) != 0) {
            val layoutParams = view.layoutParams
            if (layoutParams !is ViewGroup.MarginLayoutParams) {
                throw IllegalArgumentException(
                    "Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams"
                )
            }
            val initialMargins = state.margins
            val leftMargin = if (marginTypes.left == 0) {
                layoutParams.leftMargin
            } else {
                PaymentSheetUi.getInsets2(insets, marginTypes.left).left + initialMargins.left
            }
            val topMargin = if (marginTypes.top == 0) {
                layoutParams.topMargin
            } else {
                PaymentSheetUi.getInsets2(insets, marginTypes.top).top + initialMargins.top
            }
            val rightMargin = if (marginTypes.right == 0) {
                layoutParams.rightMargin
            } else {
                PaymentSheetUi.getInsets2(insets, marginTypes.right).right + initialMargins.right
            }
            val bottomMargin = if (marginTypes.bottom == 0) {
                layoutParams.bottomMargin
            } else {
                PaymentSheetUi.getInsets2(insets, marginTypes.bottom).bottom + initialMargins.bottom
            }

            // Layout params are written back only when a margin actually changed, which avoids a
            // relayout on every inset dispatch. Below API 26 the parent is also asked to relayout
            // explicitly.
            if (leftMargin != layoutParams.leftMargin || topMargin != layoutParams.topMargin ||
                rightMargin != layoutParams.rightMargin || bottomMargin != layoutParams.bottomMargin
            ) {
                layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                view.layoutParams = layoutParams
                if (Build.VERSION.SDK_INT < 26) {
                    view.parent.requestLayout()
                }
            }
        }

        // The incoming insets are returned unchanged.
        return insets
    }

    // --- Continuation ---
    override fun then(task: Task<Any?>): Any? {
        // When the tracked task completes, its key is removed from the registry while the
        // tracker's monitor is held. The same task is then passed on, so later stages see its
        // original result.
        val tracker = target as TaskTracker
        val key = arg as String?
        synchronized(tracker) {
            (tracker.pendingTasks as TaskRegistry).remove(key)
            return task
        }
    }

    // --- Transformation ---
    override fun transform(input: Any?): FutureResult? {
        when (kind) {
            // Kind 21 closes the capture session and then the closer in arg, and returns the
            // session's release result as the next stage.
            21 -> {
                val captureSession = target as CaptureSession
                captureSession.close()
                (arg as CaptureCloser).close()
                return captureSession.release()
            }

            else -> {
                // Other kinds check the surfaces resolved for the session. An empty list or a null
                // entry fails the stage, and otherwise the list passes through as an immediate
                // future.
                val surfaces = input as List<*>
                val session = target as CaptureSessionBase
                ClientIdParser.log(
                    "SyncCaptureSessionBase",
                    "[" + session + "] getSurface done with results: " + surfaces
                )
                val result: ListenableResult
                if (surfaces.isEmpty()) {
                    val error = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = ListenableResult(error, 1)
                } else if (surfaces.contains(null)) {
                    // A null at position i reports the i-th DeferrableSurface in arg as closed;
                    // for example, results [s0, null] name the second deferrable surface. This
                    // relies on arg listing its surfaces in the same order as the results.
                    val index = surfaces.indexOf(null)
                    val surface = (arg as ArrayList<*>)[index] as DeferrableSurface?
                    val error = DeferrableSurface.SurfaceClosedException("Surface closed", surface)
                    result = ListenableResult(error, 1)
                } else {
                    result = Futures.immediateFuture(surfaces)
                }
                return result
            }
        }
    }
}
