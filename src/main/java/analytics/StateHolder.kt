/*
 * Keeps the state for many unrelated roles in five untyped slots, first through fifth. The type
 * tag records which constructor filled them, and each constructor decides what every slot holds.
 * Each method casts the slots back to the types that its own constructor stored, so calling it on
 * a holder built by another constructor fails with a cast exception or misreads data. The roles
 * include a persisted string queue, a Layout paragraph and bidi helper, paragraph intrinsics for
 * styled text, an EGL context, a PDF renderer and its pages, a lifecycle camera registry, endpoint
 * configuration with JSON round-tripping, and a two-value combiner. All camera registry methods
 * lock the object in first, and because Kotlin monitors are re-entrant, their nested calls on that
 * lock do not deadlock.
 */
package analytics

import D1.O_2
import D1.t_2
import E1.v_2
import P5.w_2
import T2.a0_2
import T2.o_2
import T2.y_2
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Build
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.camera.core.impl.C_2
import androidx.camera.core.impl.P_2
import androidx.lifecycle.J_2
import androidx.lifecycle.o0_2
import cj.D_2
import cj.N_2
import cj.d0_2
import cj.p0_2
import cj.s_2
import com.bugsnag.android.E0_2
import com.bugsnag.android.u0_2
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRegistrar
import fj.Q_2
import fj.l0_2
import java.io.File
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.Bidi
import java.util.ArrayDeque
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import analytics.core.B_2
import paymentui.u_2
import oi.n_2
import org.json.JSONException
import org.json.JSONObject
import sj.p_2
import w0.I_2
import wh.E_2
import wh.r_2
import xj.k_2
import xj.l_2

class StateHolder : z7.a_2, t_2, m6.d_2, n_2 {
    /**
     * Role tag set by every constructor. toString checks it for 9, and the (type, flag) and
     * single-Int constructors take it from the caller.
     */
    @JvmField
    val type: Int

    /**
     * Slot meaning depends on the role. In the camera registry it is the monitor that every camera
     * method synchronizes on, and elsewhere it holds the role's main object. The slots are public
     * fields, so callers may also fill them directly.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    /**
     * Sets only the tag and ignores flag, leaving all five slots null for callers to fill.
     * buildOutputConfig and buildStreamSpec then report whichever required slots are still null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Persisted-queue role. This only wires the parts together, and loadQueue is what fills the
     * deque from preferences.
     */
    constructor(
        prefs: SharedPreferences,
        executor: ScheduledThreadPoolExecutor
    ) {
        type = 3
        third = ArrayDeque<String>()
        first = prefs
        // The preferences key that loadQueue reads the stored queue string from.
        fifth = "topic_operation_queue"
        // The separator that loadQueue splits the stored string on, where it is used as a regular
        // expression.
        second = ","
        fourth = executor
    }

    constructor(
        target: Any?,
        source: Gf.h_2,
        mapper: Qf.m_2,
        handle: o0_2,
        application: Application,
        type: Int
    ) {
        this.type = type
        fifth = target
        first = mapper
        second = source
        third = application
        fourth = handle
    }

    /**
     * Payment event role, read back by k() and v(). details only appears in the Status entry when
     * the status is not SUCCESS.
     */
    constructor(
        amount: Amount,
        cardType: CardType,
        cardsOnFile: CardsOnFile,
        operationStatus: OperationStatus,
        details: String?
    ) {
        type = 0
        first = amount
        second = cardType
        third = cardsOnFile
        fourth = operationStatus
        fifth = details
    }

    constructor(userPlugins: HashSet<E0_2>, config: c4.h_2, logger: u0_2) {
        type = 17
        first = config
        // The logger must be in second before any loadPlugin call, because loadPlugin reads it
        // from there.
        second = logger
        // The flag from config.c decides only whether a missing class is logged, not whether
        // loading is attempted.
        val ndkPlugin = loadPlugin("com.bugsnag.android.NdkPlugin", config.c.b)
        fourth = ndkPlugin
        val errorTypes = config.c
        val anrPlugin = loadPlugin("com.bugsnag.android.AnrPlugin", errorTypes.a)
        fifth = anrPlugin
        val reactNativePlugin = loadPlugin("com.bugsnag.android.BugsnagReactNativePlugin", errorTypes.d)
        // The LinkedHashSet keeps insertion order and drops duplicates: user plugins come first,
        // then the NDK, ANR and React Native plugins that loaded. The React Native plugin is kept
        // only in this set, not in a slot of its own.
        val plugins = LinkedHashSet<E0_2>()
        plugins.addAll(userPlugins)
        if (ndkPlugin != null) {
            plugins.add(ndkPlugin)
        }
        if (anrPlugin != null) {
            plugins.add(anrPlugin)
        }
        if (reactNativePlugin != null) {
            plugins.add(reactNativePlugin)
        }
        third = wh.q_2.M0(plugins)
    }

    /**
     * Resolution role used by resolve. first is the cached store, second the remote source, third
     * the default store and fourth the store whose preferences decide between cached and remote.
     */
    constructor(cachedStore: p_2, remoteSource: ve.h_2, defaultStore: p_2, preferenceStore: p_2) {
        type = 26
        first = cachedStore
        second = remoteSource
        third = defaultStore
        fourth = preferenceStore
        // Gathers the three sources' flows, from the two stores' b fields and remoteSource.a(),
        // into one array for Qg.i_2.
        val flows = (wh.q_2.H0(
            r_2.D(*arrayOf<fj.i_2?>(cachedStore.b as Bf.t_2, remoteSource.a(), defaultStore.b as Bf.t_2))
        ) as Collection<fj.i_2>).toTypedArray()
        fifth = Qg.i_2(flows, 14)
    }

    /**
     * PDF role. The slots hold the lock shared by all pages (first), a coroutine scope (second),
     * the open file descriptor (third), the renderer (fourth) and one page object per page index
     * (fifth).
     */
    constructor(path: String) {
        type = 8
        first = lj.d_2.a()
        val dispatcher = N_2.a
        val job = D_2.e()
        // The scope joins the dispatcher with a fresh job from D_2.e(), and every page gets this
        // same scope.
        second = D_2.c(l6.o_2.m(dispatcher, job))
        val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        third = descriptor
        // If the renderer cannot be built, the descriptor is closed before rethrowing so the file
        // handle is not leaked.
        val renderer = try {
            PdfRenderer(descriptor)
        } catch (e: Throwable) {
            descriptor.close()
            throw e
        }
        fourth = renderer
        val pageCount = renderer.pageCount
        val pages = ArrayList<Pc.b_2>(pageCount)
        // Every page receives the same lock, renderer and scope, and differs only by its
        // zero-based index.
        for (index in 0 until pageCount) {
            val pdfRenderer = fourth as PdfRenderer
            val scope = second as hj.d_2
            val mutex = first as lj.c_2
            pages.add(Pc.b_2(mutex, index, pdfRenderer, scope))
        }
        fifth = pages
    }

    /**
     * EGL role. first is an optional release callback, second the context, third the surface,
     * fourth the display and fifth the chosen config.
     */
    constructor(onRelease: Runnable?, sharedContext: EGLContext) {
        type = 7
        first = onRelease
        // The slots start at the EGL "no" values, which release() compares against to skip objects
        // that were never created.
        second = EGL14.EGL_NO_CONTEXT
        third = EGL14.EGL_NO_SURFACE
        fourth = EGL14.EGL_NO_DISPLAY
        fourth = EGL14.eglGetDisplay(0)
        if (fourth == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("Unable to get EGL14 display")
        }
        // eglInitialize writes the major version into index 0 and the minor version into index 1.
        val version = IntArray(2)
        if (!EGL14.eglInitialize(fourth as EGLDisplay, version, 0, version, 1)) {
            fourth = null
            throw RuntimeException("Unable to initialize EGL14")
        }
        // RGBA 8888, OpenGL ES 2 renderable, pbuffer surface
        val configAttributes = intArrayOf(12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12339, 1, 12344, 0, 12344)
        val configs = arrayOfNulls<EGLConfig>(1)
        val configCount = IntArray(1)
        // Asks for at most one matching config. The call can succeed with zero matches, which is
        // why configs[0] is checked for null next.
        if (!EGL14.eglChooseConfig(fourth as EGLDisplay, configAttributes, 0, configs, 0, 1, configCount, 0)) {
            throw RuntimeException("Failed to choose config")
        }
        val config = configs[0] ?: throw RuntimeException("Config was null")
        fifth = config
        // client version 2
        val contextAttributes = intArrayOf(12440, 2, 12344)
        // sharedContext lets this context share GL objects with another one, and passing
        // EGL_NO_CONTEXT means no sharing.
        val context = EGL14.eglCreateContext(fourth as EGLDisplay, config, sharedContext, contextAttributes, 0)
        second = context
        val queried = IntArray(1)
        // A failed context creation returns EGL_NO_CONTEXT, and the query on it fails here, so the
        // constructor throws instead of keeping an unusable context.
        if (!EGL14.eglQueryContext(fourth as EGLDisplay, context, 12440, queried, 0)) {
            throw RuntimeException("Failed to query context")
        }
    }

    constructor(source: qf.b_2, callbacks: mf.q_2) {
        type = 25
        // third points back at this holder, and fourth and fifth are two qf.a_2 objects built from
        // it with selectors 0 and 1.
        third = this
        second = source
        first = callbacks
        fourth = qf.a_2(this, 0)
        fifth = qf.a_2(this, 1)
    }

    /**
     * Observable-state role. first holds the values, and third and fourth map keys to flows that
     * set() pushes new values into.
     */
    constructor(initialState: Map<String, Any?>) {
        type = 5
        first = E_2.B(initialState)
        second = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, Q_2>()
        fourth = LinkedHashMap<String, Q_2>()
        fifth = J2.a_2(this, 0)
    }

    /**
     * Device-info role. Every slot ends up holding a String, and versionName may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    constructor(context: Context) {
        type = 4
        val displayMetrics = context.resources.displayMetrics
        val packageName: String = context.packageName ?: ""
        // runCatching swallows a lookup failure, so an unknown package gives a null version
        // instead of throwing.
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }.getOrNull()?.versionName
        // Uses the zone's raw offset, which leaves out daylight saving. For example, a UTC+05:30
        // zone gives 330 minutes.
        val offsetMinutes =
            TimeUnit.MINUTES.convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt()
        // Whole hours print as a plain integer, so -300 minutes gives "-5". Otherwise the hours
        // are divided to two significant digits and shown with two decimals: 330 gives "5.50" and
        // 345 gives "5.75" rounded to "5.8", then "5.80".
        val timeZone = if (offsetMinutes % 60 == 0) {
            (offsetMinutes / 60).toString()
        } else {
            BigDecimal(offsetMinutes).setScale(2, RoundingMode.HALF_EVEN)
                .divide(BigDecimal(60), MathContext(2)).setScale(2, RoundingMode.HALF_EVEN)
                .toString()
        }
        fifth = packageName
        first = versionName
        second = timeZone
        // Screen summary such as "1080w_2340h_440dpi".
        third = "${displayMetrics.widthPixels}w_${displayMetrics.heightPixels}h_${displayMetrics.densityDpi}dpi"
        fourth = "Android ${Build.VERSION.RELEASE} ${Build.VERSION.CODENAME} ${Build.VERSION.SDK_INT}"
    }

    /**
     * Layout role. second holds the paragraph end offsets, third the lazily filled per-paragraph
     * Bidi, fourth flags for which paragraphs are analysed, and fifth a reusable char buffer.
     */
    constructor(layout: Layout) {
        type = 2
        first = layout
        val paragraphEnds = ArrayList<Int>()
        var end = 0
        // Each end is one past the newline, so a paragraph includes its '\n' and the last end is
        // the text length. "ab\ncd" gives [3, 5], "ab\n" gives [3] and empty text gives [0], so
        // the list is never empty.
        do {
            end = layout.text.indexOf('\n', end)
            if (end < 0) {
                end = layout.text.length
            } else {
                end++
            }
            paragraphEnds.add(end)
        } while (end < layout.text.length)
        second = paragraphEnds
        val size = paragraphEnds.size
        val paragraphBidi = ArrayList<Bidi?>(size)
        for (index in 0 until size) {
            // The list starts as nulls, and the BooleanArray in fourth tells a computed null (no
            // reordering needed) apart from one not yet analysed.
            paragraphBidi.add(null)
        }
        third = paragraphBidi
        fourth = BooleanArray(paragraphEnds.size)
    }

    /**
     * Paragraph intrinsics role. The styled text is split into paragraph ranges, an L1.d_2 is
     * measured per range, and the D1.s_2 list ends up in fifth.
     */
    constructor(
        annotatedString: D1.g_2,
        style: O_2,
        placeholders: List<D1.e_2>,
        density: P1.b_2,
        fontFamilyResolver: I1.m_2
    ) {
        type = 1
        first = annotatedString
        second = placeholders
        // The lazies read fifth only on first access, so they see the list assigned at the end of
        // this constructor. Each gives the largest b() or c() over all paragraphs, or 0 when there
        // are none.
        third = lazy(LazyThreadSafetyMode.NONE) {
            (fifth as List<D1.s_2>).maxOfOrNull { it.a.b() } ?: 0f
        }
        fourth = lazy(LazyThreadSafetyMode.NONE) {
            (fifth as List<D1.s_2>).maxOfOrNull { it.a.c() } ?: 0f
        }
        val length = annotatedString.a.length
        val paragraphStyles: List<D1.e_2> = annotatedString.c ?: emptyList()
        val defaultParagraphStyle = style.b
        val ranges = ArrayList<D1.e_2>()
        // Fills gaps with the default style so that the ranges tile [0, length) in order. This
        // assumes the input ranges are sorted and do not overlap. For example, length 10 with one
        // styled range 3..6 gives 0..3 default, 3..6 merged and 6..10 default.
        var lastOffset = 0
        for (range in paragraphStyles) {
            val paragraphStyle = range.a as D1.u_2
            val start = range.b
            if (start != lastOffset) {
                ranges.add(D1.e_2(lastOffset, start, defaultParagraphStyle))
            }
            val merged = defaultParagraphStyle.a(paragraphStyle)
            lastOffset = range.c
            ranges.add(D1.e_2(start, lastOffset, merged))
        }
        if (lastOffset != length) {
            ranges.add(D1.e_2(lastOffset, length, defaultParagraphStyle))
        }
        // Empty text with no styles yields no range at all, so one empty default range is added to
        // keep at least one paragraph.
        if (ranges.isEmpty()) {
            ranges.add(D1.e_2(0, 0, defaultParagraphStyle))
        }
        val infos = ArrayList<D1.s_2>(ranges.size)
        for (range in ranges) {
            val start = range.b
            val end = range.c
            val text = if (start != end) annotatedString.a.substring(start, end) else ""
            // Span styles are taken from the original string for this paragraph's range, through
            // D1.h_2.b.
            val spanStyles = D1.h_2.b(annotatedString, start, end)
            val paragraphText = D1.g_2(text, spanStyles, null, null)
            var paragraphStyle = range.a as D1.u_2
            // an unset value (Int.MIN_VALUE) takes the default style's value
            if (O1.k_2.a(paragraphStyle.b, Int.MIN_VALUE)) {
                paragraphStyle = D1.u_2(
                    paragraphStyle.a,
                    defaultParagraphStyle.b,
                    paragraphStyle.c,
                    paragraphStyle.d,
                    paragraphStyle.e,
                    paragraphStyle.f,
                    paragraphStyle.g,
                    paragraphStyle.h,
                    paragraphStyle.i
                )
            }
            val paragraphTextStyle = O_2(style.a, defaultParagraphStyle.a(paragraphStyle))
            val spans = paragraphText.b()
            val allPlaceholders = second as List<D1.e_2>
            // Keeps the placeholders that D1.h_2.c matches against this paragraph's range.
            val overlapping = ArrayList<D1.e_2>(allPlaceholders.size)
            for (placeholder in allPlaceholders) {
                if (D1.h_2.c(start, end, placeholder.b, placeholder.c)) {
                    overlapping.add(placeholder)
                }
            }
            val localPlaceholders = ArrayList<D1.e_2>(overlapping.size)
            // A matched placeholder must lie wholly inside the paragraph, or construction throws.
            // It is then shifted to paragraph-local offsets, so 12..13 in a paragraph starting at
            // 10 becomes 2..3.
            for (placeholder in overlapping) {
                if (start > placeholder.b || placeholder.c > end) {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
                localPlaceholders.add(D1.e_2(placeholder.b - start, placeholder.c - start, placeholder.a))
            }
            val intrinsics = L1.d_2(text, paragraphTextStyle, spans, localPlaceholders, fontFamilyResolver, density)
            infos.add(D1.s_2(intrinsics, start, end))
        }
        fifth = infos
    }

    constructor(context: Context, workContext: zh.h_2) {
        type = 23
        val requestFactory = e7.f_2(context, workContext)
        val contextHolder = E4.i_2(context, 16)
        val executor = De.s_2(workContext, 0, null, 30)
        first = requestFactory
        second = contextHolder
        third = executor
        fourth = workContext
    }

    /**
     * Tag 22 builds a job-backed scope from an I1.s_2 handler and three executor wrappers: cached
     * pool, single thread and two fixed threads. Any other tag builds the camera registry, with a
     * lock object, a key-to-camera map, an observer-to-keys map and a deque of active owners whose
     * head is the foreground owner.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            22 -> {
                first = al.q_2()
                val handler = I1.s_2(cj.x_2.a, 1)
                second = D_2.c(l6.o_2.m(D_2.e(), handler))
                val cachedPool = Executors.newCachedThreadPool()
                third = cj.a0_2(cachedPool)
                val singleThread = Executors.newSingleThreadExecutor()
                fourth = cj.a0_2(singleThread)
                val fixedPool = Executors.newFixedThreadPool(2)
                fifth = cj.a0_2(fixedPool)
            }
            else -> {
                first = Any()
                second = HashMap<U.a_2, U.b_2>()
                third = HashMap<U.c_2, MutableSet<U.a_2>>()
                fourth = ArrayDeque<J_2>()
            }
        }
    }

    /**
     * Dual-camera role used by linkSurfaceOutput, with the processor in first.
     */
    constructor(primaryCamera: C_2, secondaryCamera: C_2, processor: M.n_2) {
        type = 6
        second = primaryCamera
        third = secondaryCamera
        first = processor
    }

    constructor(
        component: R6.j,
        secondQualified: g7.b_2,
        thirdQualified: g7.b_2,
        fourthQualified: g7.b_2,
        fifthQualified: g7.b_2
    ) {
        type = 10
        first = component
        second = secondQualified
        third = thirdQualified
        fourth = fourthQualified
        fifth = fifthQualified
    }

    /**
     * The same defaultQualifiers value goes into both third and fourth, and fifth is a V.c_2 built
     * from this holder and the resolver.
     */
    constructor(components: ji.a_2, typeParameterResolver: ji.e_2, defaultQualifiers: Lazy<*>) {
        type = 18
        first = components
        second = typeParameterResolver
        third = defaultQualifiers
        fourth = defaultQualifiers
        fifth = V.c_2(this, typeParameterResolver)
    }

    constructor(builder: l3.b_2) {
        type = 20
        first = wh.q_2.J0(builder.a)
        second = wh.q_2.J0(builder.b)
        third = wh.q_2.J0(builder.c)
        fourth = wh.q_2.J0(builder.d)
        fifth = wh.q_2.J0(builder.e)
    }

    /**
     * Endpoint role. The registration endpoint goes into fourth and the end-session endpoint into
     * third, the order that toJson reads back. fifth stays null when there is no discovery
     * document.
     */
    constructor(
        authorizationEndpoint: Uri,
        tokenEndpoint: Uri,
        registrationEndpoint: Uri?,
        endSessionEndpoint: Uri?
    ) {
        type = 27
        first = authorizationEndpoint
        second = tokenEndpoint
        fourth = registrationEndpoint
        third = endSessionEndpoint
        fifth = null
    }

    constructor(discoveryDoc: l_2) {
        type = 27
        fifth = discoveryDoc
        // Each endpoint is read from the discovery document and may be null. The document itself
        // is kept so that toJson can write it out again.
        first = discoveryDoc.a(l_2.c) as Uri?
        second = discoveryDoc.a(l_2.d) as Uri?
        fourth = discoveryDoc.a(l_2.f) as Uri?
        third = discoveryDoc.a(l_2.e) as Uri?
    }

    /**
     * Combiner role used by onNext. Both entries of fifth start at the y_2.a sentinel, which marks
     * a value that has not arrived yet.
     */
    constructor(transform: a0_2) {
        type = 13
        first = transform
        second = D_2.b()
        third = lj.d_2.a()
        fourth = Array<cj.r_2>(2) { D_2.b() }
        fifth = Array<Any?>(2) { y_2.a }
    }

    constructor(delegate: E3.d_2, target: E3.d_2, name: vi.g_2, elements: ArrayList<*>) {
        type = 24
        second = delegate
        third = target
        fourth = name
        fifth = elements
        // first and second hold the same delegate, which the E3 override methods forward to
        // through first.
        first = delegate
    }

    companion object {
        @JvmField
        var instance: StateHolder? = null

        /**
         * Builds the queue holder and loads the persisted entries under the deque's own monitor,
         * so that other code locking the deque never sees it half filled.
         */
        @JvmStatic
        fun loadQueue(
            sharedPreferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor
        ): StateHolder {
            val holder = StateHolder(sharedPreferences, executor)
            val queue = holder.third as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                // A missing key reads as an empty string, which leaves the queue empty.
                val stored = (holder.first as SharedPreferences).getString(
                    holder.fifth as String, ""
                )
                if (!TextUtils.isEmpty(stored)) {
                    val separator = holder.second as String
                    // Only a stored value containing the separator is split, and one without it
                    // leaves the queue empty. "a,,b," splits into "a", "", "b", "", and the empty
                    // parts are skipped, giving [a, b].
                    if (stored!!.contains(separator)) {
                        val parts = stored.split(separator.toRegex())
                        if (parts.isEmpty()) {
                            Log.e(
                                "FirebaseMessaging",
                                "Corrupted queue. Please check the queue contents and item separator provided"
                            )
                        }
                        for (part in parts) {
                            if (!TextUtils.isEmpty(part)) {
                                queue.add(part)
                            }
                        }
                    }
                }
            }
            return holder
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): StateHolder {
            li.b_2.f(json, "json object cannot be null")
            if (json.has("discoveryDoc")) {
                try {
                    val discoveryDoc = l_2(json.optJSONObject("discoveryDoc"))
                    return StateHolder(discoveryDoc)
                } catch (e: k_2) {
                    throw JSONException("Missing required field in discovery doc: " + e.a)
                }
            }
            // Both endpoints are required here. The registration and end-session endpoints, which
            // toJson writes only when non-null, are read with B_2.r.
            li.b_2.d("missing authorizationEndpoint", json.has("authorizationEndpoint"))
            li.b_2.d("missing tokenEndpoint", json.has("tokenEndpoint"))
            return StateHolder(
                B_2.q("authorizationEndpoint", json),
                B_2.q("tokenEndpoint", json),
                B_2.r("registrationEndpoint", json),
                B_2.r("endSessionEndpoint", json)
            )
        }
    }

    /**
     * Uses the result of r_2.A on the paragraph ends, where a negative value is decoded as the
     * insertion point -(i+1) and an exact hit moves to the next paragraph. With ends [3, 5],
     * offset 1 gives 0 and offset 3 gives 1, but an upstream offset 3 matches end 3 and gives 0.
     */
    fun getParagraphForOffset(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = second as ArrayList<Int>
        var index = r_2.A(paragraphEnds, offset)
        if (index < 0) {
            index = -(index + 1)
        } else {
            index++
        }
        if (upstream && index > 0) {
            val previous = index - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return index
    }

    /**
     * Paragraph 0 starts at 0, and every later paragraph starts at the previous one's end.
     */
    fun getStart(paragraphIndex: Int): Int =
        if (paragraphIndex == 0) 0 else (second as ArrayList<Int>)[paragraphIndex - 1]

    /**
     * True when any camera registered under the owner's observer has a non-empty l(). An owner
     * with no observer gives false.
     */
    fun hasUseCases(owner: J_2): Boolean {
        synchronized(first!!) {
            val observer = findObserver(owner)
            if (observer != null) {
                for (key in (third as HashMap<U.c_2, Set<U.a_2>>)[observer]!!) {
                    val camera = (second as HashMap<U.a_2, U.b_2>)[key]!!
                    if (!camera.l().isEmpty()) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    override fun D(name: vi.g_2, value: Any?) {
        (first as E3.d_2).D(name, value)
    }

    /**
     * ClassNotFoundException is logged only when logMissing is set. Any other failure, including a
     * class that is not an E0_2, is always logged, and every failure returns null.
     */
    fun loadPlugin(className: String, logMissing: Boolean): E0_2? {
        val logger = second as u0_2
        var plugin: E0_2? = null
        try {
            plugin = Class.forName(className).getDeclaredConstructor().newInstance() as E0_2
        } catch (e: ClassNotFoundException) {
            if (logMissing) {
                logger.c("Plugin '$className' is not on the classpath - functionality will not be enabled.")
            }
        } catch (e: Throwable) {
            logger.d("Failed to load plugin '$className'", e)
        }
        return plugin
    }

    // Moves the line end back over trailing whitespace and line breaks.
    fun lineEndToVisibleEnd(lineEnd: Int, lineStart: Int): Int {
        var offset = lineEnd
        while (offset > lineStart) {
            val ch = (first as Layout).text[offset - 1]
            val isSpace = ch == ' ' || ch == '\n' || ch == '\u1680' ||
                (ch in '\u2000'..'\u200a' && ch != '\u2007') ||
                ch == '\u205f' || ch == '\u3000'
            if (!isSpace) {
                break
            }
            offset--
        }
        return offset
    }

    /**
     * Records a value from flow 0 or 1. The transform runs only once both slots hold real values,
     * and the dispatch gate in second is reopened after it runs.
     */
    suspend fun onNext(index: Int, value: Any?) {
        val initialDispatched = fourth as Array<cj.r_2>
        val dispatched = initialDispatched[index] as p0_2
        if (p0_2.a.get(dispatched) !is d0_2) {
            // a flow's later values wait until every flow has emitted once
            (second as s_2).z()
        } else {
            (initialDispatched[index] as s_2).X(Unit)
        }
        // Acquired through e and released through g in finally, so a throwing transform does not
        // leave it held.
        val lock = third as lj.c_2
        lock.e(null)
        try {
            val values = fifth as Array<Any?>
            // Computed before the store. For example, flow 0 emits and then flow 1 emits, so the
            // second call completes the pair and reports INITIAL. A later value from flow 0
            // reports RECEIVER, and one from flow 1 reports OTHER.
            val isInitialEmit = values.any { it === y_2.a }
            values[index] = value
            if (values.none { it === y_2.a }) {
                val source = if (isInitialEmit) o_2.INITIAL else if (index == 0) o_2.RECEIVER else o_2.OTHER
                (first as a0_2).invoke(values[0], values[1], source)
                (second as s_2).X(Unit)
            }
        } finally {
            lock.g(null)
        }
    }

    /**
     * Files the camera under a key made of its owner and camera id. The first camera for an owner
     * creates one observer and adds it to the owner's lifecycle, and later cameras reuse that
     * observer's key set.
     */
    fun registerCamera(camera: U.b_2) {
        synchronized(first!!) {
            // The owner is read under the camera's own monitor, the same lock unbind and bind take
            // before touching it.
            val owner = synchronized(camera.a) { camera.b }
            val adapter = camera.c
            val cameraId = I.g_2.t(adapter.f0, adapter.g0)
            val key = U.a_2(owner, cameraId)
            val observer = findObserver(owner)
            val keys: MutableSet<U.a_2> = if (observer != null) {
                (third as HashMap<U.c_2, MutableSet<U.a_2>>)[observer]!!
            } else {
                HashSet()
            }
            keys.add(key)
            (second as HashMap<U.a_2, U.b_2>)[key] = camera
            if (observer == null) {
                val newObserver = U.c_2(owner, this)
                (third as HashMap<U.c_2, MutableSet<U.a_2>>)[newObserver] = keys
                owner.lifecycle.a(newObserver)
            }
        }
    }

    /**
     * Can be called more than once. Destroyed objects are reset to the EGL "no" values so a second
     * call skips them, and the callback runs on every call.
     */
    fun release() {
        if ((third as EGLSurface) != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(fourth as EGLDisplay, third as EGLSurface)
            third = EGL14.EGL_NO_SURFACE
        }
        if ((fourth as EGLDisplay) != EGL14.EGL_NO_DISPLAY) {
            val display = fourth as EGLDisplay
            val surface = EGL14.EGL_NO_SURFACE
            // Unbinds the current context before destroying it, and the thread is released before
            // the display is terminated.
            EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(fourth as EGLDisplay, second as EGLContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(fourth as EGLDisplay)
        }
        fourth = EGL14.EGL_NO_DISPLAY
        second = EGL14.EGL_NO_CONTEXT
        val onRelease = first as Runnable?
        onRelease?.run()
    }

    /**
     * The value is always stored, and each flow registered for the key in third or fourth also
     * receives it. Keys without flows are only stored.
     */
    fun set(value: Any?, key: String) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        val flow = (third as LinkedHashMap<String, Q_2>)[key]
        if (flow != null) {
            (flow as l0_2).j(value)
        }
        val otherFlow = (fourth as LinkedHashMap<String, Q_2>)[key]
        if (otherFlow != null) {
            (otherFlow as l0_2).j(value)
        }
    }

    /**
     * Does nothing unless the owner has cameras with use cases. Outside concurrent mode
     * (concurrentCamera.b != 2), the current head owner is suspended and this owner moves to the
     * head. In concurrent mode the deque is left unchanged and other owners keep running.
     */
    fun setActive(owner: J_2) {
        synchronized(first!!) {
            if (hasUseCases(owner)) {
                val activeOwners = fourth as ArrayDeque<J_2>
                if (activeOwners.isEmpty()) {
                    activeOwners.push(owner)
                } else {
                    val concurrentCamera = fifth as B.a_2?
                    if (concurrentCamera == null || concurrentCamera.b != 2) {
                        val current = activeOwners.peek()
                        if (owner != current) {
                            suspendUseCases(current)
                            activeOwners.remove(owner)
                            activeOwners.push(owner)
                        }
                    }
                }
                unsuspendUseCases(owner)
            }
        }
    }

    /**
     * Removes the owner wherever it sits and suspends it, then resumes the new head, so the most
     * recently activated remaining owner regains its cameras.
     */
    fun setInactive(owner: J_2) {
        synchronized(first!!) {
            val activeOwners = fourth as ArrayDeque<J_2>
            activeOwners.remove(owner)
            suspendUseCases(owner)
            if (!activeOwners.isEmpty()) {
                unsuspendUseCases(activeOwners.peek())
            }
        }
    }

    /**
     * Calls q() on every camera under the owner's observer. An owner with no observer is ignored.
     */
    fun suspendUseCases(owner: J_2) {
        synchronized(first!!) {
            val observer = findObserver(owner)
            if (observer != null) {
                for (key in (third as HashMap<U.c_2, Set<U.a_2>>)[observer]!!) {
                    val camera = (second as HashMap<U.a_2, U.b_2>)[key]!!
                    camera.q()
                }
            }
        }
    }

    /**
     * Writes the same keys that fromJson reads. The optional endpoints and the discovery document
     * are written only when present.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        B_2.y(json, "authorizationEndpoint", (first as Uri).toString())
        B_2.y(json, "tokenEndpoint", (second as Uri).toString())
        val registrationEndpoint = fourth as Uri?
        if (registrationEndpoint != null) {
            B_2.y(json, "registrationEndpoint", registrationEndpoint.toString())
        }
        val endSessionEndpoint = third as Uri?
        if (endSessionEndpoint != null) {
            B_2.y(json, "endSessionEndpoint", endSessionEndpoint.toString())
        }
        val discoveryDoc = fifth as l_2?
        if (discoveryDoc != null) {
            B_2.A(json, "discoveryDoc", discoveryDoc.a)
        }
        return json
    }

    /**
     * Takes the given use cases off every registered camera. retainAll keeps only the ones the
     * camera actually holds in w() before handing them to z(). A camera whose use cases drop from
     * some to none makes its owner inactive.
     */
    fun unbind(useCases: List<*>) {
        synchronized(first!!) {
            val cameras = second as HashMap<U.a_2, U.b_2>
            for (key in cameras.keys) {
                val camera = cameras[key]!!
                val wasEmpty = camera.l().isEmpty()
                synchronized(camera.a) {
                    val remaining = ArrayList<Any?>(useCases)
                    remaining.retainAll(camera.c.w())
                    camera.c.z(remaining)
                }
                if (!wasEmpty && camera.l().isEmpty()) {
                    val owner = synchronized(camera.a) { camera.b }
                    setInactive(owner)
                }
            }
        }
    }

    /**
     * The owner must be registered, because a missing observer makes the map lookup return null
     * and the !! throw. Only cameras that still have use cases get r().
     */
    fun unsuspendUseCases(owner: J_2) {
        synchronized(first!!) {
            val observer = findObserver(owner)
            for (key in (third as HashMap<U.c_2, Set<U.a_2>>)[observer]!!) {
                val camera = (second as HashMap<U.a_2, U.b_2>)[key]!!
                if (!camera.l().isEmpty()) {
                    camera.r()
                }
            }
        }
    }

    /**
     * A tenant for which zzah.zzc is true is cached under "*". forceRefresh must be non-null
     * because of !!. When refresh is forced, or nothing is cached under the resolved key, a new
     * task is requested from auth.e and continued with e7.f_2. The result is always chained with
     * kb.b_2(action).
     */
    fun getRecaptchaTask(tenantId: String?, forceRefresh: Boolean?, action: RecaptchaAction): Task<*> {
        var key = tenantId
        var resolvedKey: String? = "*"
        if (zzah.zzc(key)) {
            key = "*"
        }
        val tasks = first as HashMap<String?, Task<Any?>?>
        var task = tasks[key]
        if (forceRefresh!! || task == null) {
            if (!zzah.zzc(key)) {
                resolvedKey = key
            }
            if (forceRefresh || tasks[resolvedKey].also { task = it } == null) {
                val auth = fourth as FirebaseAuth
                task = auth.e.zza(auth.i, "RECAPTCHA_ENTERPRISE")
                    .continueWithTask(e7.f_2(11, this, resolvedKey, false))
            }
        }
        return task!!.continueWithTask(kb.b_2(action))
    }

    /**
     * True as soon as any paragraph's intrinsics report a(), and false for an empty list.
     */
    override fun a(): Boolean {
        val infos = fifth as ArrayList<D1.s_2>
        for (info in infos) {
            if (info.a.a()) {
                return true
            }
        }
        return false
    }

    /**
     * Forces the lazy maximum over the paragraphs on first use. fourth gives c() the same way.
     */
    override fun b(): Float = (third as Lazy<Number>).value.toFloat()

    override fun c(): Float = (fourth as Lazy<Number>).value.toFloat()

    /**
     * Passes the five qualified slots, in order, plus the container to the registrar's component
     * factory.
     */
    override fun d(container: u_2): Any? {
        val fourthQualified = fourth as m6.s_2
        val fifthQualified = fifth as m6.s_2
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as m6.s_2,
            second as m6.s_2,
            third as m6.s_2,
            fourthQualified,
            fifthQualified,
            container
        )
    }

    /**
     * Registrations keep the order they were added. Factories go into the list in fourth and
     * mappers into the list in second.
     */
    fun addFactory(factory: p3.g_2, targetClass: Class<*>) {
        (fourth as ArrayList<Pair<p3.g_2, Class<*>>>).add(Pair(factory, targetClass))
    }

    fun addMapper(mapper: s3.a_2, targetClass: Class<*>) {
        (second as ArrayList<Pair<s3.a_2, Class<*>>>).add(Pair(mapper, targetClass))
    }

    /**
     * Computes each paragraph's Bidi at most once, and a null result (no reordering) is cached
     * too.
     */
    fun analyzeBidi(paragraphIndex: Int): Bidi? {
        val processed = fourth as BooleanArray
        val paragraphBidi = third as ArrayList<Bidi?>
        if (processed[paragraphIndex]) {
            return paragraphBidi[paragraphIndex]
        }
        val paragraphEnds = second as ArrayList<Int>
        val start = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
        val end = paragraphEnds[paragraphIndex]
        val length = end - start
        val cached = fifth as CharArray?
        var buffer: CharArray? = if (cached == null || cached.size < length) CharArray(length) else cached
        val layout = first as Layout
        TextUtils.getChars(layout.text, start, end, buffer, 0)
        val bidi: Bidi?
        if (Bidi.requiresBidi(buffer, 0, length)) {
            // A right-to-left paragraph direction (-1) becomes Bidi base direction 1, and any
            // other becomes 0.
            val direction =
                if (layout.getParagraphDirection(layout.getLineForOffset(getStart(paragraphIndex))) == -1) 1 else 0
            val created = Bidi(buffer, 0, null, 0, length, direction)
            // A single run needs no reordering, so it is stored as null, the same as text that
            // never required bidi.
            bidi = if (created.runCount == 1) null else created
        } else {
            bidi = null
        }
        paragraphBidi[paragraphIndex] = bidi
        processed[paragraphIndex] = true
        // the Bidi keeps the buffer, so it is not reused
        if (bidi != null) {
            val current = fifth as CharArray?
            buffer = if (buffer === current) null else current
        }
        fifth = buffer
        return bidi
    }

    /**
     * The camera must already be registered, because without an observer for its owner nothing is
     * bound. The concurrent-camera setting is stored first, since the check below and later
     * setActive calls read it from fifth.
     */
    fun bind(camera: U.b_2, useCases: List<*>, concurrentCamera: B.a_2?) {
        synchronized(first!!) {
            m1.f_2.e(!useCases.isEmpty())
            fifth = concurrentCamera
            val owner = synchronized(camera.a) { camera.b }
            val observer = findObserver(owner)
            if (observer != null) {
                val keys = (third as HashMap<U.c_2, Set<U.a_2>>)[observer]
                val current = fifth as B.a_2?
                if (current == null || current.b != 2) {
                    for (key in keys!!) {
                        val other = (second as HashMap<U.a_2, U.b_2>)[key]!!
                        if (other != camera && !other.l().isEmpty()) {
                            throw IllegalArgumentException(
                                "Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner."
                            )
                        }
                    }
                }
                try {
                    synchronized(camera.c.a0) {}
                    val adapter = camera.c
                    synchronized(adapter.a0) {
                        adapter.Y = emptyList()
                    }
                    // Y is cleared under the adapter's a0 lock before the use cases are bound
                    // under the camera's lock. A failure of type I.e_2 is rethrown as
                    // IllegalArgumentException.
                    synchronized(camera.a) {
                        camera.c.b(useCases)
                    }
                } catch (e: I.e_2) {
                    throw IllegalArgumentException(e)
                }
                // Activates right away only when owner.lifecycle.b().a(STARTED) holds. Otherwise
                // activation is left to the owner's lifecycle.
                if (owner.lifecycle.b().a(androidx.lifecycle.y_2.STARTED)) {
                    setActive(owner)
                }
            }
        }
    }

    /**
     * Checks every slot before building and lists all missing names at once, for example "Missing
     * required properties: mirrorMode surfaceGroupId".
     */
    fun buildOutputConfig(): androidx.camera.core.impl.g_2 {
        var missing = if (first == null) " surface" else ""
        if (second == null) {
            missing += " sharedSurfaces"
        }
        if (third == null) {
            missing += " mirrorMode"
        }
        if (fourth == null) {
            missing += " surfaceGroupId"
        }
        if (fifth == null) {
            missing += " dynamicRange"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return androidx.camera.core.impl.g_2(
            first as P_2,
            second as List<*>,
            third as Int,
            fourth as Int,
            fifth as D.y_2
        )
    }

    /**
     * fourth is optional here and may be null. The other four slots are required and are reported
     * the same way as in buildOutputConfig.
     */
    fun buildStreamSpec(): androidx.camera.core.impl.i_2 {
        var missing = if (first == null) " resolution" else ""
        if (second == null) {
            missing += " dynamicRange"
        }
        if (third == null) {
            missing += " expectedFrameRateRange"
        }
        if (fifth == null) {
            missing += " zslDisabled"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return androidx.camera.core.impl.i_2(
            first as Size,
            second as D.y_2,
            third as Range<*>,
            fourth as v.a_2?,
            fifth as Boolean
        )
    }

    /**
     * Labels come from each value's label(). A non-success status gets the details appended after
     * a space, so null details print as "null".
     */
    override fun k(): Map<String, String> {
        val amount = Pair("Amount", (first as Amount).label())
        val cardType = Pair("Card Type", (second as CardType).label())
        val cardsOnFile = Pair("Cards on file", (third as CardsOnFile).label())
        val status = fourth as OperationStatus
        return E_2.p(
            amount,
            cardType,
            cardsOnFile,
            if (status == OperationStatus.SUCCESS) {
                Pair("Status", status.label())
            } else {
                Pair("Status", "${status.label()} ${fifth as String?}")
            }
        )
    }

    /**
     * Closes in reverse order of creation: pages, then the renderer, then the file descriptor.
     */
    fun close() {
        for (page in fifth as ArrayList<Pc.b_2>) {
            page.a()
        }
        (fourth as PdfRenderer).close()
        (third as ParcelFileDescriptor).close()
    }

    fun linkSurfaceOutput(
        primaryCamera: C_2,
        secondaryCamera: C_2,
        primaryInput: M.l_2,
        secondaryInput: M.l_2,
        entry: Map.Entry<*, *>
    ) {
        // The entry key carries the output configs for both cameras, in a and b. Each camera is
        // passed into its D.h_2 only when its input's c flag is set.
        val output = entry.value as M.l_2
        val key = entry.key as N.a_2
        val primaryConfig = D.h_2(
            primaryInput.g.a,
            key.a.d,
            if (primaryInput.c) primaryCamera else null,
            key.a.f,
            key.a.g
        )
        val secondaryConfig = D.h_2(
            secondaryInput.g.a,
            key.b.d,
            if (secondaryInput.c) secondaryCamera else null,
            key.b.f,
            key.b.g
        )
        val primaryOutConfig = key.a
        Eg.f_2.x()
        output.a()
        // The flag is set right after the check, so a second link of the same output throws.
        m1.f_2.i("Consumer can only be linked once.", !output.j_2)
        output.j_2 = true
        val outputs = output.l
        val future = H.j.f(
            outputs.c(),
            M.j(output, outputs, primaryOutConfig.c, primaryConfig, secondaryConfig),
            Mk.a_2.G()
        )
        val callback = I_2(this, output, 29)
        val executor = Mk.a_2.G()
        future.a(H.i_2(0, future, callback), executor)
    }

    /**
     * Rejects a second camera for the same owner and adapter key. A camera whose adapter has no
     * use cases starts suspended. An owner that is already DESTROYED still gets a camera returned,
     * but it is not registered.
     */
    fun createLifecycleCamera(owner: J_2, adapter: I.g_2): U.b_2 {
        return synchronized(first!!) {
            val key = U.a_2(owner, adapter.e)
            m1.f_2.d(
                "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                (second as HashMap<U.a_2, U.b_2>)[key] == null
            )
            val camera = U.b_2(owner, adapter)
            if (adapter.w().isEmpty()) {
                camera.q()
            }
            if (owner.lifecycle.b() != androidx.lifecycle.y_2.DESTROYED) {
                registerCamera(camera)
            }
            camera
        }
    }

    /**
     * A request without a key gives null. When the preferences contain the key from p_2.m(key),
     * the cached store answers, and otherwise the remote source does. A null answer from either
     * falls back to the default store.
     */
    suspend fun resolve(request: ve.i_2): Ff.b_2? {
        val key = request.g ?: return null
        val preferences = ((fourth as p_2).b as Lazy<*>).value as SharedPreferences
        val stored = preferences.contains(p_2.m(key))
        val found: Ff.b_2? = if (!stored) {
            (second as ve.h_2).k(request)
        } else {
            m0.b_2.o(first as p_2, request)
        }
        if (found != null) {
            return found
        }
        return m0.b_2.o(third as p_2, request)
    }

    /**
     * Finishes the delegate in second, then stores the collected elements as one Ai.a_2 value
     * under name in the target's c map.
     */
    override fun r() {
        (second as E3.d_2).r()
        val arrayValue = Ai.a_2(wh.q_2.x0(fifth as ArrayList<*>) as Yh.b_2)
        val name = fourth as vi.g_2
        ((third as E3.d_2).c as HashMap<vi.g_2, Any?>)[name] = arrayValue
    }

    override fun s(name: vi.g_2): oi.o_2? = (first as E3.d_2).s(name)

    override fun t(name: vi.g_2, classId: vi.b_2, entryName: vi.g_2) {
        (first as E3.d_2).t(name, classId, entryName)
    }

    /**
     * Tag 9 reports how many entries each of the five w_2 slots holds. Every other tag uses the
     * default string.
     */
    override fun toString(): String = when (type) {
        9 -> "ConverterManager[" + ((first as w_2).b as Array<Pk.b_2>).size + " instant," +
            ((second as w_2).b as Array<Pk.b_2>).size + " partial," +
            ((third as w_2).b as Array<Pk.b_2>).size + " duration," +
            ((fourth as w_2).b as Array<Pk.b_2>).size + " period," +
            ((fifth as w_2).b as Array<Pk.b_2>).size + " interval]"
        else -> super.toString()
    }

    override fun u(name: vi.g_2, value: Ai.f_2) {
        (first as E3.d_2).u(name, value)
    }

    override fun v(): String = "mobile: submit payment"

    /**
     * Offsets past the line's end are clamped to it before the position is read.
     */
    fun getOffsetX(offset: Int, usePrimaryDirection: Boolean): Float {
        val layout = first as Layout
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(offset))
        val clamped = if (offset > lineEnd) lineEnd else offset
        return if (usePrimaryDirection) {
            layout.getPrimaryHorizontal(clamped)
        } else {
            layout.getSecondaryHorizontal(clamped)
        }
    }

    override fun x(classId: vi.b_2, name: vi.g_2): n_2? = (first as E3.d_2).x(classId, name)

    /**
     * Only an upstream offset at a line boundary, and not at the very start or end of the text,
     * needs special handling. Every other case uses the plain Layout position.
     */
    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean, upstream: Boolean): Float {
        if (!upstream) {
            return getOffsetX(offset, usePrimaryDirection)
        }
        val layout = first as Layout
        val lineNo = v_2.c(layout, offset, upstream)
        val lineStart = layout.getLineStart(lineNo)
        val lineEnd = layout.getLineEnd(lineNo)
        if (offset != lineStart && offset != lineEnd) {
            return getOffsetX(offset, usePrimaryDirection)
        }
        if (offset == 0 || offset == layout.text.length) {
            return getOffsetX(offset, usePrimaryDirection)
        }
        val paragraphIndex = getParagraphForOffset(offset, upstream)
        // isRtl starts as the paragraph's base direction and may be flipped below, depending on
        // the run at the offset and on usePrimaryDirection.
        var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getStart(paragraphIndex))) == -1
        val visibleEnd = lineEndToVisibleEnd(lineEnd, lineStart)
        val paragraphStart = getStart(paragraphIndex)
        val lineStartInParagraph = lineStart - paragraphStart
        val lineEndInParagraph = visibleEnd - paragraphStart
        val paragraphBidi = analyzeBidi(paragraphIndex)
        // Offsets are made paragraph-relative for the line Bidi, which covers only the visible
        // part of the line.
        val lineBidi = paragraphBidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
        if (lineBidi != null && lineBidi.runCount != 1) {
            val runCount = lineBidi.runCount
            val runs = Array(runCount) { i ->
                E1.o_2(
                    lineBidi.getRunStart(i) + lineStart,
                    lineBidi.getRunLimit(i) + lineStart,
                    lineBidi.getRunLevel(i) % 2 == 1
                )
            }
            // After visual reordering, runs holds the line's runs from left to right, with offsets
            // back in text coordinates.
            val levels = ByteArray(lineBidi.runCount) { i -> lineBidi.getRunLevel(i).toByte() }
            Bidi.reorderVisually(levels, 0, runs, 0, runCount)
            // At line start, finds the run beginning at the offset. The leftmost or rightmost run
            // maps to the line edge, and any other run to the start of its left or right
            // neighbour.
            if (offset == lineStart) {
                val index = runs.indexOfFirst { it.a == offset }
                val run = runs[index]
                if (usePrimaryDirection || isRtl == run.c) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout.getLineLeft(lineNo)
                }
                if (index == runCount - 1 && !isRtl) {
                    return layout.getLineRight(lineNo)
                }
                return if (isRtl) {
                    layout.getPrimaryHorizontal(runs[index - 1].a)
                } else {
                    layout.getPrimaryHorizontal(runs[index + 1].a)
                }
            }
            var end = offset
            // An offset in trailing whitespace is pulled back to the visible end, so it matches a
            // run's end.
            if (end > visibleEnd) {
                end = lineEndToVisibleEnd(end, lineStart)
            }
            val index = runs.indexOfFirst { it.b == end }
            val run = runs[index]
            if (!usePrimaryDirection && isRtl != run.c) {
                isRtl = !isRtl
            }
            if (index == 0 && isRtl) {
                return layout.getLineLeft(lineNo)
            }
            if (index == runCount - 1 && !isRtl) {
                return layout.getLineRight(lineNo)
            }
            return if (isRtl) {
                layout.getPrimaryHorizontal(runs[index - 1].b)
            } else {
                layout.getPrimaryHorizontal(runs[index + 1].b)
            }
        }
        // With one run or no Bidi, the direction of the first character decides whether the line's
        // left or right edge is returned.
        val isRtlChar = layout.isRtlCharAt(lineStart)
        if (usePrimaryDirection || isRtl == isRtlChar) {
            isRtl = !isRtl
        }
        val toLeft = if (offset == lineStart) isRtl else !isRtl
        return if (toLeft) layout.getLineLeft(lineNo) else layout.getLineRight(lineNo)
    }

    /**
     * Linear search over the registered observers, returning null when the owner has none.
     */
    fun findObserver(owner: J_2): U.c_2? {
        synchronized(first!!) {
            for (observer in (third as HashMap<U.c_2, *>).keys) {
                if (owner == observer.b) {
                    return observer
                }
            }
        }
        return null
    }
}
