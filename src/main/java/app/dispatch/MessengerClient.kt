/*
 * Keeps one of several unrelated states in four untyped fields, and their meaning depends on how
 * the object was set up. As a Paint wrapper, primary holds the Paint and the stroke, color, blend,
 * shader and filter setters write to it. As the IPC client singleton, extra holds the current
 * ActivityResult connection, secondary a scheduled executor and primary the application context.
 * Other members read these fields as label lists, string lists or SideSpec inset specs, and a
 * member that finds another type there fails with a ClassCastException.
 */
package app.dispatch

import app.core.TaskDispatcher
import app.forms.PhoneFormState

import graphics.BlendModeApi29
import graphics.ColorFilterFactory
import graphics.ColorPainterFilter

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.View

import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.tasks.Task

import dev.chrisbanes.insetter.R_2

import java.util.concurrent.Executors

import core.InsetsRequestCompat
import core.TypedValue2
import core.ViewInsetsCompat
import layout.InsetsBinding
import options.LabeledValue
import spacing.SideSpec
import threads.NamedThreadFactory
import viewstate.AttachListener
import viewstate.InitialViewState
import viewstate.InsetsAnimationCallback

import kotlin.math.round

@Suppress("UNCHECKED_CAST")
class MessengerClient : PhoneFormState {
    @JvmField
    var secondary: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var primary: Any? = null

    /**
     * state serves as mode, as the last blend mode set, and as an inset mask. The Paint
     * constructor sets it to 3 and getInstance sets it to 1.
     */
    @JvmField
    var state: Int = 0

    constructor(paint: Paint) {
        primary = paint
        this.state = 3
    }

    constructor()

    /**
     * The setter maps 2 to SQUARE and 1 to ROUND; every other value, 0 included, becomes BUTT. The
     * getter reverses this, so BUTT reads back as 0.
     */
    var capCode: Int
        set(i: Int) {
            ((primary as Paint).strokeCap) = when {
                ColorFilterFactory.strokeCapEquals(i, 2) -> Paint.Cap.SQUARE
                ColorFilterFactory.strokeCapEquals(i, 1) -> Paint.Cap.ROUND
                ColorFilterFactory.strokeCapEquals(i, 0) -> Paint.Cap.BUTT
                else -> Paint.Cap.BUTT
            }
        }
        get() {
            val vv = (primary as Paint).strokeCap
            var panic = 0
            when (vv) {
                Paint.Cap.ROUND -> { panic = 1 }
                Paint.Cap.SQUARE -> { panic = 2 }
                else -> {}
            }
            return panic
        }

    override val mode: Int
        get() = state

    override fun isReady(): Boolean = false

    override fun isEmpty(): Boolean = false

    /**
     * Returns the label of the first entry whose rawValue matches. If nothing matches, or the
     * match has a null label, it falls back to the first entry's label, which may also be null. An
     * empty list throws at values[0].
     */
    override fun lookupLabel(rawValue: String): String? {
        val values = primary as List<LabeledValue>
        for (temp: LabeledValue in values) {
            if (temp.rawValue == rawValue) {
                val label = temp.label
                if (label != null) {
                    return label
                }
                break
            }
        }
        return values[0].label
    }

    /**
     * The setter maps 1 to ROUND and 2 to BEVEL; any other value becomes MITER. The getter
     * reverses this, so MITER reads back as 0.
     */
    var joinCode: Int
        set(i: Int) {
            ((primary as Paint).strokeJoin) = when {
                ColorFilterFactory.strokeJoinEquals(i, 0) -> Paint.Join.MITER
                ColorFilterFactory.strokeJoinEquals(i, 2) -> Paint.Join.BEVEL
                ColorFilterFactory.strokeJoinEquals(i, 1) -> Paint.Join.ROUND
                else -> Paint.Join.MITER
            }
        }
        get() {
            val vv = (primary as Paint).strokeJoin
            var panic = 0
            when (vv) {
                Paint.Join.ROUND -> { panic = 1 }
                Paint.Join.BEVEL -> { panic = 2 }
                else -> {}
            }
            return panic
        }

    /**
     * Scales 0..1 to 0..255 with round-half-even. For example, 0.5 gives 127.5, which rounds to
     * 128.
     */
    fun setAlpha(f: Float) {
        (primary as Paint).alpha = round(f * 255.0f).toInt()
    }

    /**
     * The wrapper is kept in extra, and only its nativeFilter goes to the Paint. Null clears the
     * filter.
     */
    fun setColorFilter(z: ColorPainterFilter?) {
        extra = z
        (primary as Paint).colorFilter = z?.nativeFilter
    }

    fun setColor(j: Long) {
        ((primary as Paint).color) = ColorFilterFactory.toArgb(j)
    }

    fun setBlendMode(i: Int) {
        // An equal mode returns early, so repeating a call does nothing. With the Paint
        // constructor, setting 3 first is also a no-op.
        if (ColorFilterFactory.blendModeEquals(state, i)) {
            return
        }
        state = i
        val sdk = Build.VERSION.SDK_INT
        val vv = primary as Paint
        when {
            // API 29 and above set the blend mode directly. Older versions use a
            // PorterDuffXfermode from the mapped mode.
            sdk >= 29 -> BlendModeApi29.setBlendMode(vv, i)
            else -> vv.xfermode = PorterDuffXfermode(ColorFilterFactory.toPorterDuffMode(i))
        }
    }

    fun setStrokeWidth(f: Float) {
        (primary as Paint).strokeWidth = f
    }

    fun setStyle(i: Int) {
        // Only 1 selects STROKE. Every other value gives FILL.
        val istroke = i == 1
        (primary as Paint).style = if (istroke) Paint.Style.STROKE else Paint.Style.FILL
    }

    override fun getItems(): ArrayList<String> {
        return extra as ArrayList<String>
    }
    override fun getString(at: Int): String {
        return (extra as ArrayList<String>)[at]
    }
    override fun getList(): List<LabeledValue> {
        return secondary as ArrayList<LabeledValue>
    }

    /**
     * Bitmap filtering is on for every quality except 0.
     */
    fun setFilterQuality(i: Int) {
        (primary as Paint).isFilterBitmap = !ColorFilterFactory.filterQualityEquals(i, 0)
    }

    fun setShader(s: Shader?) {
        secondary = s
        (primary as Paint).shader = s
    }

    /**
     * Adds mask and types to the SideSpec in secondary. When init is true, the mask bits are also
     * ORed into state; for example, state 0b01 with mask 0b10 becomes 0b11.
     */
    fun applyPair(mask: Int, types: Int, init: Boolean) {
        val om = secondary as SideSpec
        om.add(mask, types)
        if (init) {
            state = mask or state
        }
    }

    /**
     * Locked on this client, so replacing the connection cannot interleave with another enqueue.
     * If the current ActivityResult refuses the offer, a new one replaces it and takes the
     * request.
     */
    @Synchronized
    fun enqueue(cancellation: IpcRequest): Task<*> {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing " + cancellation.toString())
        }
        if (!(extra as ActivityResult).offer(cancellation)) {
            val connection = ActivityResult(this)
            extra = connection
            connection.offer(cancellation)
        }
        return cancellation.completion.getTask()
    }

    companion object {
        @JvmField
        var instance: MessengerClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerClient {
            if (instance == null) {
                zze.zza()
                // Single-threaded, and wrapped so callers cannot change the pool's configuration.
                val service = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient"))
                )
                val client = MessengerClient()
                client.extra = ActivityResult(client)
                client.state = 1
                client.secondary = service
                // Storing the application context means the singleton keeps no reference to the
                // caller's own context.
                client.primary = context.applicationContext
                instance = client
            }
            return instance!!
        }
    }

    /**
     * Builds an InsetsBinding from the two SideSpecs, the state mask and the strings in extra. It
     * then installs a TaskDispatcher(18, ...) as the insets listener and adds an animation
     * callback only when the mask is non-zero.
     */
    fun attachInsets(view: View): InsetsBinding {
        val mask = this.state
        val values = extra as ArrayList<String>
        val round = InsetsBinding(primary as SideSpec, secondary as SideSpec, mask, values)
        val tag = view.getTag(R_2.id_2.insetter_initial_state)
        // Reuse the view's recorded initial state, or record it on first use.
        val fb: InitialViewState = tag as? InitialViewState ?: run {
            val x = InitialViewState(view)
            view.setTag(R_2.id_2.insetter_initial_state, x)
            x
        }
        val passes = TaskDispatcher(18, round, fb)
        ViewInsetsCompat.setOnApplyWindowInsetsListener(view, passes)
        if (mask != 0) {
            val body = InsetsAnimationCallback(round, view)
            TypedValue2.setWindowInsetsAnimationCallback(view, body)
        }
        view.addOnAttachStateChangeListener(AttachListener(0))
        // Insets are requested right away only when the view is already attached.
        if (view.isAttachedToWindow) {
            InsetsRequestCompat.requestApplyInsets(view)
        }
        return round
    }

}
