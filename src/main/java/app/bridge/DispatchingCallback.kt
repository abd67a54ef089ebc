/*
 * Routes callbacks from camera image readers, Play services tasks, Firebase messaging, Gson,
 * Realm, event storage and UI listeners through one class. Each interface method casts target to
 * the type it needs and, where several behaviours share a method, switches on kind. The object
 * keeps no state beyond these two read-only fields, so each instance's behaviour for each method
 * is fixed when it is built. A caller must pair a target of the matching type with the kind its
 * branch expects; a mismatch fails with ClassCastException only when the method runs. Methods that
 * never read kind behave the same for every instance.
 */
package app.bridge

import app.async.PendingResult
import app.auth.PendingIntentHolder
import app.callbacks.CoroutineContextHolder
import app.camera.ImageQueue
import app.cct.HttpRequest
import app.cct.TransportBackend
import app.components.DependencyContainer
import app.components.InstanceFactory
import app.dispatch2.LambdaDispatcher
import app.dispatch2.EventStore
import app.encoding.EncodingException
import app.events.LambdaDispatcherHolder
import app.functional.AsyncMapper
import app.futures.Completer
import app.futures.FutureResolver
import app.guard.GuardedSection
import app.imaging.ImageWriterForwarder
import app.insets.InsetsListener
import app.insets.InsetsSnapshot
import app.json.EncoderConfig
import app.json.JsonWriterContext
import app.lambdas.TransformLambda
import app.log.CameraLog
import app.messaging4.MessagingHelpers
import app.logs.LogResponse
import app.mapping.ValueTransformer
import app.messaging.ClientIdParser
import app.messaging.CompletableHolder
import app.messaging.CursorHandler
import app.messaging.IntentHelper
import app.metrics.MetricsReport
import app.preview.TextureViewPreview
import app.records.RecordBuilder
import app.reflect.ReflectionHelper
import app.result.IntentSenderRequest
import app.runtime.CursorCallback
import app.snapshot.ObserverHandle
import app.snapshot.SnapshotGlobals
import app.surface.SettableResult
import app.surface.SurfaceOutputCloser
import app.transforms.TransformResult
import app.transport.RequestSender
import app.ui.login.LoginButtonsState
import app.ui.login.LoginUiState
import app.util.RuntimeChecks

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.W
import androidx.camera.core.impl.X_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.calvavex.clients.module.login.LoginActivity
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity

import io.realm.kotlin.internal.interop.DataInitializationCallback
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.util.CoroutineDispatcherFactory
import io.realm.kotlin.internal.util.DispatcherHolder

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.x_2

// Serves several unrelated callbacks; kind selects which one a call performs.
class DispatchingCallback(
    val target: Any?,
    val kind: Int,
) : FutureResolver,
    W,
    OnSuccessListener<Any?>,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    ObserverHandle,
    ValueTransformer,
    AsyncMapper,
    InsetsListener,
    ObjectConstructor<Any?>,
    RequestSender,
    FragmentResultListener,
    DataInitializationCallback,
    CoroutineDispatcherFactory,
    InstanceFactory,
    GuardedSection {

    /**
     * Wraps a two-argument function with kind 14, which matches no explicit branch in any when
     * below; dispose is the method that casts target to Function2, the type this constructor
     * supplies.
     */
    constructor(function: Function2<*, *, *>) : this(function, 14)

    override fun applyFunction(p0: Any?): PendingResult {
        // Forwards the argument to the target dispatcher and casts its answer; any return that is
        // not a PendingResult fails here with ClassCastException.
        return (target as LambdaDispatcher).invoke(p0) as PendingResult
    }

    // Hands the completer to the target and returns the future's debug tag
    override fun attachCompleter(p0: Completer): Any? {
        // Kinds 0, 10 and 11 select the request listener, the settable result and the surface
        // closer; every other kind is treated as a texture-view preview, which takes the completer
        // through set rather than a plain field. The returned string only labels the future; the
        // lasting effect is the stored completer.
        return when (kind) {
            0 -> {
                val listener = target as RequestCompleteListener
                listener.completer = p0
                "RequestCompleteListener[$listener]"
            }
            10 -> {
                val future = target as SettableResult
                future.completer = p0
                "SettableFuture hashCode: " + future.hashCode()
            }
            11 -> {
                (target as SurfaceOutputCloser).closeCompleter = p0
                "SurfaceOutputImpl close future complete"
            }
            else -> {
                (target as TextureViewPreview).nextFrameCompleter.set(p0)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun create(): DispatcherHolder {
        // Builds the dispatcher holder from the target's coroutine context through the companion,
        // without reading kind.
        return CoroutineDispatcherFactory.Companion.b(target as CoroutineContextHolder)
    }

    override fun dispose() {
        // Reading and reassigning observers happen under one lock, so two concurrent disposals
        // can't both start from the same old value and lose one removal.
        val observer = target as Function2<*, *, *>
        synchronized(SnapshotGlobals.lock) {
            SnapshotGlobals.observers = SnapshotGlobals.observers - observer
        }
    }

    override fun execute(): Any? {
        // Kind 28 reads dropped-event tallies into a metrics report; every other kind purges old
        // events. Both queries run inside a transaction that the finally block always ends, so a
        // throw before setTransactionSuccessful leaves the transaction unmarked and it is not
        // committed.
        return when (kind) {
            28 -> {
                val holder = target as EventStore
                // The builder starts with empty fields and a fresh entry list; it and the priority
                // map go to CursorHandler with the open cursor, so whatever that handler collects
                // from each row lands in these objects.
                val builder = RecordBuilder(9)
                builder.window = null
                builder.entries = ArrayList()
                builder.globals = null
                builder.namespace = ""
                val dbEventPriorityMap = HashMap<Any, Any>()
                val eventDbHelper = holder.getDatabase()
                eventDbHelper.beginTransaction()
                try {
                    val cursor = eventDbHelper.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>())
                    // The cast assumes withCursor passes back the handler's result as a
                    // MetricsReport.
                    val result = EventStore.withCursor(cursor, CursorHandler(holder, dbEventPriorityMap, builder, 10)) as MetricsReport
                    eventDbHelper.setTransactionSuccessful()
                    result
                } finally {
                    eventDbHelper.endTransaction()
                }
            }
            else -> {
                val store = target as EventStore
                val currentTime = store.clock.getTime()
                // Holds a cutoff timestamp: with a clock of 10,000,000 ms and a maximum age of
                // 3,600,000 ms it is 6,400,000, and only rows stamped earlier are counted and
                // deleted.
                val millisecondsPerHour = currentTime - store.config.maxEventAgeMs
                val eventDbHelper = store.getDatabase()
                eventDbHelper.beginTransaction()
                try {
                    val font = arrayOf(millisecondsPerHour.toString())
                    // The per-transport count runs first, inside the same transaction, so
                    // CursorCallback sees exactly the rows the delete below removes.
                    EventStore.withCursor(
                        eventDbHelper.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            font,
                        ),
                        CursorCallback(store, 2),
                    )
                    // The same one-element argument array binds both statements, so the count and
                    // the delete share one cutoff; the number of removed rows becomes execute's
                    // result.
                    val deletedEvents = eventDbHelper.delete("events", "timestamp_ms < ?", font)
                    eventDbHelper.setTransactionSuccessful()
                    deletedEvents
                } finally {
                    eventDbHelper.endTransaction()
                }
            }
        }
    }

    override fun getContext(p0: DependencyContainer): Any? {
        // Returns the stored target unchanged and ignores the container.
        return target
    }

    override fun invoke() {
        RealmInterop.b(target as x_2)
    }

    override fun construct(): Any? {
        val javaType = target
        // Kind 20 calls a stored no-argument constructor; any other kind allocates the stored
        // class through Gson's UnsafeAllocator, which skips constructors, so fields keep JVM
        // default values.
        when (kind) {
            20 -> {
                val constructor = javaType as Constructor<*>
                return try {
                    // An empty argument array selects the no-argument call; each reflective
                    // failure is rewrapped as a RuntimeException that names the constructor.
                    constructor.newInstance(*(arrayOfNulls<Any?>(0)))
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Here the cause is attached instead of the wrapper, so the exception thrown
                    // inside the constructor body heads the trace.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val rawType = javaType as Class<*>
                return try {
                    // Every exception from the allocator is rewrapped with the class name, so
                    // callers see one RuntimeException type whatever went wrong.
                    UnsafeAllocator.INSTANCE.newInstance(rawType)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun onApplyWindowInsets(p0: View, p1: InsetsSnapshot): InsetsSnapshot {
        val activity = target as WelsaRoActivity
        val binding = activity.bindingPreviewActivity
        val impl = p1.impl

        // 1 selects the status bars
        val topSystemWindowInsets = impl.getInsets(1).top
        val layoutParams = binding.previewBackButton.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status-bar height to the fixed top margin, e.g. a 16 px dimension and a 24 px
        // inset give a 40 px margin for the back button.
        layoutParams.topMargin = activity.resources.getDimensionPixelSize(com.calvavex.shared.R.dimen.preview_page_top_margin) + topSystemWindowInsets

        // 8 selects the on-screen keyboard
        val isKeyboardVisible = impl.isVisible(8)
        // While the keyboard is up, only the name hint among these views shows and the join
        // button, header and start time hide; closing the keyboard reverses all four.
        binding.nameBottomHint.visibility = if (isKeyboardVisible) android.view.View.VISIBLE else android.view.View.GONE
        binding.joinAppointmentButton.visibility = if (isKeyboardVisible) android.view.View.GONE else android.view.View.VISIBLE
        binding.appointmentHeader.visibility = if (isKeyboardVisible) android.view.View.GONE else android.view.View.VISIBLE
        binding.appointmentStartTime.visibility = if (isKeyboardVisible) android.view.View.GONE else android.view.View.VISIBLE
        // compareTo(false) gives 1 when the keyboard is visible and 0 otherwise, so the overlay
        // crossfade jumps between its two end states.
        binding.videoPreviewOverlay.setCrossfade(isKeyboardVisible.compareTo(false).toFloat())

        // Returns the same insets object it received.
        return p1
    }

    override fun c(p0: X_2) {
        // Kind 1 counts the image and hands it to the queue, kind 2 discards an image that was
        // acquired by mistake, and every other kind forwards it to an image writer.
        when (kind) {
            1 -> {
                val queue = target as ImageQueue
                synchronized(queue.lock) {
                    // The count is raised under the queue's lock and before processImage runs.
                    queue.availableCount++
                }
                queue.processImage(p0)
            }
            2 -> {
                try {
                    // An IllegalStateException from the acquire is swallowed, so this branch never
                    // throws back into the reader's callback.
                    val image = p0.a()
                    if (image != null) {
                        RuntimeChecks.checkThread()
                        CameraLog.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $image")
                        image.close()
                    }
                } catch (e: IllegalStateException) {
                }
            }
            else -> {
                val forwarder = target as ImageWriterForwarder
                synchronized(forwarder.lock) {
                    // The closed flag is tested while holding the forwarder's lock, so no image is
                    // queued by this branch once closed has been set by code holding that same
                    // lock.
                    if (!forwarder.closed) {
                        val proxy = p0.J()
                        if (proxy != null) {
                            val image = proxy.getImage()
                            if (image != null) {
                                if (forwarder.overrideTimestamp) {
                                    val timestamp = forwarder.timestamp
                                    // A timestamp of -1 skips the override and the image keeps its
                                    // own timestamp.
                                    if (timestamp != -1L) {
                                        image.setTimestamp(timestamp)
                                    }
                                }
                                forwarder.imageWriter.queueInputImage(image)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Kinds 5, 6 and 7 ignore the task's outcome and react only to its completion; every other
        // kind drives the Google sign-in flow from the result.
        when (kind) {
            5 -> {
                IntentHelper.completeIntent(target as android.content.Intent)
            }
            6 -> {
                val holder = target as CompletableHolder
                holder.taskCompletionSource.trySetResult(null)
            }
            7 -> {
                val scheduledFuture = target as ScheduledFuture<*>
                // cancel(false) lets a scheduled job that is already running finish instead of
                // interrupting it.
                scheduledFuture.cancel(false)
            }
            else -> {
                val successful = task.isSuccessful
                val target = target as LoginHolder
                val loginActivity = target.activity as LoginActivity
                if (successful) {
                    val intentSender = (task.result as PendingIntentHolder).pendingIntent.intentSender
                    loginActivity.googleSignInLauncher.launch(IntentSenderRequest(intentSender, null, 0, 0))
                } else {
                    val exception = task.exception
                    // A failed task with no exception does nothing; one with an exception is
                    // always printed and reported, and only status 16 also marks the Google button
                    // state as an error and tracks an analytics event.
                    if (exception != null) {
                        // 16: the user cancelled the sign-in
                        if ((exception as? ApiException)?.statusCode == 16) {
                            val model = loginActivity.getViewModel()
                            val state = model.getCurrentState() as LoginUiState?
                            model.updateState(state?.copy(LoginButtonsState.GOOGLE_ACCOUNT_ERROR))
                            val analytics = model.getAnalytics()
                            analytics.client.track(TrackedEvent(7, true))
                        }
                        exception.printStackTrace()
                        com.bugsnag.android.k_2.e().d(exception, null)
                    }
                }
            }
        }
    }

    override fun onFragmentResult(p0: String, p1: Bundle) {
        val activity = target as PollingActivity
        // Clears the status bar colour, returns the fragment's bundle as the activity result with
        // -1, which is Activity.RESULT_OK, then finishes; overridePendingTransition follows finish
        // so the exit uses no enter animation and a slide-down exit.
        activity.window.statusBarColor = Color.TRANSPARENT
        val intent = Intent().putExtras(p1)
        activity.setResult(-1, intent)
        activity.finish()
        activity.overridePendingTransition(0, com.stripe.android.paymentsheet.R.anim.slide_down)
    }

    override fun onSuccess(p0: Any?) {
        // Kind 3 may start a sync for the parser; every other kind forwards the value to the
        // target holder.
        when (kind) {
            3 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val clientIdParser = p0 as ClientIdParser
                // A sync is started only when the check on firebaseMessaging.e passes and the
                // parser's queue has an entry; syncScheduled is read while holding the parser's
                // monitor, and startSync(0L) runs only when it is false.
                if (firebaseMessaging.e.f() && clientIdParser.queue.peek() != null) {
                    val syncScheduled = synchronized(clientIdParser) {
                        clientIdParser.syncScheduled
                    }
                    if (!syncScheduled) {
                        clientIdParser.startSync(0L)
                    }
                }
            }
            else -> {
                (target as LambdaDispatcherHolder).invoke(p0)
            }
        }
    }

    @Throws(IOException::class)
    override fun sendRequest(p0: Any?): D_2 {
        val opRequest = p0 as HttpRequest
        val t = target as TransportBackend
        val url = opRequest.url
        val requestTag = MessagingHelpers.logTag("CctTransportBackend")
        if (android.util.Log.isLoggable(requestTag, android.util.Log.INFO)) {
            android.util.Log.i(requestTag, java.lang.String.format("Making request to: %s", url))
        }
        val connection = opRequest.url.openConnection() as java.net.HttpURLConnection
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(t.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed, so a 301, 302 or 307 comes back with its Location for the
        // caller.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = opRequest.apiKey
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are IOException subclasses, so they are caught
        // first and map to 500; any other IOException while writing maps to 400, as does an
        // EncodingException.
        try {
            // The nested use blocks close the gzip stream before the connection's stream, which
            // writes the gzip trailer; the JSON writer is flushed inside so buffered text reaches
            // gzip before that close.
            connection.getOutputStream().use { outputStream ->
                java.util.zip.GZIPOutputStream(outputStream).use { stream ->
                    val encoder = t.dataEncoder
                    val batch = opRequest.body
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as EncoderConfig
                    val context = JsonWriterContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls)
                    context.add(batch)
                    context.finish()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: java.net.ConnectException) {
            MessagingHelpers.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return D_2(500, null, 0L)
        } catch (e: java.net.UnknownHostException) {
            MessagingHelpers.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return D_2(500, null, 0L)
        } catch (e: EncodingException) {
            MessagingHelpers.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return D_2(400, null, 0L)
        } catch (e: IOException) {
            MessagingHelpers.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return D_2(400, null, 0L)
        }
        // getResponseCode runs outside the try, so an IOException while reading the status or the
        // body propagates, as @Throws declares.
        val statusCode = connection.getResponseCode()
        val statusTag = MessagingHelpers.logTag("CctTransportBackend")
        if (android.util.Log.isLoggable(statusTag, android.util.Log.INFO)) {
            android.util.Log.i(statusTag, java.lang.String.format("Status Code: %d", statusCode))
        }
        MessagingHelpers.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        MessagingHelpers.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any non-200, non-redirect code returns with no URL and a zero value; only a 200 reads
        // the body.
        return if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            val location = connection.getHeaderField("Location")
            D_2(statusCode, java.net.URL(location), 0L)
        } else if (statusCode != 200) {
            D_2(statusCode, null, 0L)
        } else {
            connection.getInputStream().use { inputStream ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    java.util.zip.GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                stream.use {
                    val nextRequestMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                    D_2(statusCode, null, nextRequestMillis)
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // getResult(IOException) rethrows an IOException the task failed with; a null result
        // becomes SERVICE_NOT_AVAILABLE. Then registration_id wins, else unregistered, else the
        // error field: RST becomes INSTANCE_ID_RESET, any other error is thrown as its own
        // message, and a bundle with none of the three is logged and reported as
        // SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(java.io.IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var result = bundle.getString("registration_id")
        if (result == null) {
            result = bundle.getString("unregistered")
            if (result == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                android.util.Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
            return result
        }
        return result
    }

    override fun transform(p0: Any?): TransformResult {
        // Same shape as applyFunction: the lambda's answer is cast to TransformResult, so any
        // other return type fails here.
        return (target as TransformLambda).invoke(p0) as TransformResult
    }
}
