/*
 * Gives one class many roles, chosen by the kind passed to its primary constructor. Each secondary
 * constructor fills the seven untyped slots for one role: an audio and video holder (kind 0), a
 * media facade that reaches that holder through its second slot (kind 1), an event sender (kind
 * 2), an annotation argument visitor (kind 7), a set of providers (kinds 3 and 5), and a session
 * factory. Every method casts slots back to the types its role expects, so it works only on an
 * instance built by the matching constructor. startMedia and stopMedia drive the audio client
 * first and then the video client.
 */
package meeting

import Ai.v_2
import B0.D_2
import E3.b_2
import E3.c_2
import Ff.S2_2
import Tg.J1_2
import Xh.Q_2
import android.app.Application
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioTrack
import androidx.lifecycle.y0_2
import cj.b0_2
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.google.gson.Gson
import com.xodee.client.audio.audioclient.AppInfo
import com.xodee.client.video.VideoClient
import d0.x0_2
import java.net.URL
import java.util.Calendar
import qi.c0_2
import qi.g0_2

/**
 * The kind is fixed at construction and is read only by createSession. The other methods rely on
 * which slots the chosen constructor filled.
 */
class MeetingMediaController(
    val kind: Int
) : c_2, oi.n_2 {
    /**
     * The meaning of each slot depends on the constructor that filled it. Readers cast without
     * checking, so reading a slot under the wrong role fails with ClassCastException, or with
     * NullPointerException where the slot was left null.
     */
    var first: Any? = null
    var seventh: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null

    /**
     * Stores session-factory inputs with a caller-given kind. createSession then expects seventh
     * to be a Zf.b_2 for kind 4, a qf.b_2 for kind 8, and a qf.e_2 for any other kind.
     */
    constructor(
        component: Any?,
        owner: J1_2?,
        properties: Map<*, *>?,
        extras: Map<*, *>?,
        items: Set<*>?,
        options: S2_2?,
        key: String?,
        kind: Int,
    ) : this(kind) {
        this.seventh = component
        this.first = owner
        this.second = key
        this.third = options
        this.fourth = properties
        this.fifth = extras
        this.sixth = items
    }

    /**
     * The URL is parsed here, so a malformed ingestion address throws during construction, not in
     * sendRecord. The status-code set in sixth is handed to the retry policy on each send.
     */
    constructor(ingestionConfiguration: P3.i_2, logger: b4.c_2) : this(2) {
        this.first = ingestionConfiguration
        this.seventh = logger
        this.second = Gson()
        this.third = "Authorization"
        this.fourth = "Bearer"
        this.fifth = URL(ingestionConfiguration.b)
        this.sixth = setOf(408, 429, 500, 502, 503, 504)
    }

    /**
     * Holds the audio controller, its observer, the session configuration and the video controller
     * and observer. Instances of kind 1 read these fields through their second slot.
     */
    constructor(
        audioClientController: R3.g_2,
        observer: D_2,
        third: U3.b_2,
        configuration: MeetingSessionConfiguration,
        videoClientController: W3.b_2,
        videoClientObserver: W3.h_2,
        logger: b4.c_2,
    ) : this(0) {
        this.first = audioClientController
        this.second = observer
        this.third = third
        this.fourth = configuration
        this.fifth = videoClientController
        this.sixth = videoClientObserver
        this.seventh = logger
    }

    /**
     * The second argument must be an instance built with kind 0, because addObserver, startMedia,
     * stopMedia and stopLocalVideo read its first, second, fourth, fifth and sixth slots. The
     * third argument serves addSubscriber and setNoiseSuppression.
     */
    constructor(
        context: Context,
        audioVideoController: MeetingMediaController,
        third: F6.u_2,
        fourth: O3.e_2,
        fifth: K3.c_2,
        sixth: G3.b_2,
        extra: Gf.f_2,
        eventAnalyticsController: D3.c_2,
    ) : this(1) {
        this.first = context
        this.second = audioVideoController
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = eventAnalyticsController
    }

    constructor(
        first: uh.a_2,
        second: uh.a_2,
        third: uh.a_2,
        fourth: uh.a_2,
        fifth: uh.a_2,
        sixth: uh.a_2,
        seventh: uh.a_2,
    ) : this(3) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * The loader goes into both first and third. The map in second collects argument values by
     * name through D, t and u until r turns them into an annotation.
     */
    constructor(
        loader: Y5.m_2,
        annotationClass: Xh.f_2,
        annotationClassId: vi.b_2,
        result: List<*>,
        source: Q_2,
    ) : this(7) {
        this.third = loader
        this.fourth = annotationClass
        this.fifth = annotationClassId
        this.sixth = result
        this.seventh = source
        this.first = loader
        this.second = HashMap<vi.g_2, Ai.g_2>()
    }

    /**
     * The order of assignments matters here: fourth must be set before seventh, which reads it
     * back as a provider. sixth and secondFactory use the same sharedFactory with indexes 0 and 1.
     * second points at this instance itself.
     */
    constructor(module: c0_2, handle: y0_2, dependencies: g0_2, application: Application) : this(5) {
        this.second = this
        this.first = application
        this.third = Rf.c_2(this, 2)
        this.fourth = qh.c_2.b(ze.a_2(module, 1))
        val handleModule = Ke.m_2(handle, 5)
        this.fifth = qh.c_2.b(Rf.a_2(dependencies, handleModule, 2))
        val applicationInstance = qh.e_2.a(application)
        val sharedFactory = Ke.a_2(handle, applicationInstance, 10)
        this.sixth = eg.b_2(handle, sharedFactory, 0)
        val secondFactory = eg.b_2(handle, sharedFactory, 1)
        val fourthProvider = this.fourth as uh.a_2
        this.seventh = qh.c_2.b(De.q_2(secondFactory, fourthProvider, 4))
    }

    /**
     * Converts the raw value through the loader's static helper. Visiting the same name twice
     * overwrites the earlier argument.
     */
    override fun D(name: vi.g_2, value: Any?) {
        val argument = Y5.m_2.l(this.first as Y5.m_2, name, value)
        (this.second as HashMap<vi.g_2, Ai.g_2>)[name] = argument
    }

    /**
     * Registers one observer in two places: the audio client observer's set and the video client
     * observer's list. After this call it receives events from both sides.
     */
    fun addObserver(observer: Qd.a_2) {
        val controller = this.second as MeetingMediaController
        ((controller.second as D_2).i as MutableSet<Any?>).add(observer)
        (controller.sixth as W3.h_2).g.add(observer)
    }

    fun addSubscriber(observer: ge.u_2) {
        (((this.third as F6.u_2).c as D_2).j as MutableSet<Any?>).add(observer)
    }

    /**
     * Only second, fifth and sixth are required. For example, with second and sixth null the
     * message is "Missing required properties: registrationStatus tokenCreationEpochInSecs". The
     * other four values may stay null.
     */
    fun build(): z6.a_2 {
        var missing = if (this.second == null) " registrationStatus" else ""
        if (this.fifth == null) {
            missing = missing + " expiresInSecs"
        }
        if (this.sixth == null) {
            missing = missing + " tokenCreationEpochInSecs"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return z6.a_2(
            this.first as String?,
            this.second as z6.c_2?,
            this.third as String?,
            this.fourth as String?,
            this.fifth as Long?,
            this.sixth as Long?,
            this.seventh as String?,
        )
    }

    /**
     * All branches pass the same slots to Zg.a_2.a. They differ only in how the configuration and
     * its companion value come out of the component in seventh: kinds 4 and other read a provider
     * with get(), while kind 8 reads a field directly.
     */
    fun createSession(): Qg.s_2 {
        return when (kind) {
            4 -> {
                val component = this.seventh as Zf.b_2
                val configuration = component.o.get() as bh.c_2
                val settings = Zg.a_2.a(
                    configuration,
                    component.b,
                    this.second as String?,
                    this.third as S2_2?,
                    this.fourth as Map<*, *>?,
                    this.fifth as Map<*, *>?,
                    this.sixth as Set<*>?,
                )
                Qg.s_2(this.first as J1_2?, settings)
            }
            8 -> {
                val component = this.seventh as qf.b_2
                val configuration = component.c
                val settings = Zg.a_2.a(
                    configuration,
                    component.d,
                    this.second as String?,
                    this.third as S2_2?,
                    this.fourth as Map<*, *>?,
                    this.fifth as Map<*, *>?,
                    this.sixth as Set<*>?,
                )
                Qg.s_2(this.first as J1_2?, settings)
            }
            else -> {
                val component = this.seventh as qf.e_2
                val configuration = component.y.get() as bh.c_2
                val settings = Zg.a_2.a(
                    configuration,
                    component.b,
                    this.second as String?,
                    this.third as S2_2?,
                    this.fourth as Map<*, *>?,
                    this.fifth as Map<*, *>?,
                    this.sixth as Set<*>?,
                )
                Qg.s_2(this.first as J1_2?, settings)
            }
        }
    }

    /**
     * Returns true only if the static audio client state is STARTED and the native call returns 0.
     * Any other state is logged and yields false, without calling the audio client.
     */
    fun setNoiseSuppression(enabled: Boolean): Boolean {
        val controller = (this.third as F6.u_2).b as R3.g_2
        var success = false
        if (R3.g_2.k == R3.a_2.STARTED) {
            if (controller.d.setVoiceFocusNoiseSuppression(enabled) == 0) {
                success = true
            }
        } else {
            controller.b.o(
                "DefaultAudioClientController",
                "Failed to set VoiceFocus to " + enabled + "; audio client state is " + R3.g_2.k
            )
        }
        return success
    }

    /**
     * Posts the Gson JSON of the record with an "Authorization: Bearer <token>" header. A response
     * whose b is non-null counts as a failure. Every Exception is caught and logged, so the caller
     * only ever sees true or false.
     */
    suspend fun sendRecord(record: P3.k_2): Boolean {
        val ingestionConfiguration = this.first as P3.i_2
        var sent = false
        try {
            val body = (this.second as Gson).toJson(record)
            val ingestionUrl = this.fifth as URL
            val retryPolicy = V3.b_2(ingestionConfiguration.f, this.sixth as Set<*>?)
            val logger = this.seventh as b4.c_2
            val headers = mapOf(
                (this.third as String?) to ((this.fourth as String?) + " " + ingestionConfiguration.a.a)
            )
            val response = V3.i_2.a(ingestionUrl, body, retryPolicy, logger, headers) as V3.f_2
            if (response.b != null) {
                (this.seventh as b4.c_2).o("DefaultEventSender", "Failed to send ingestion record: " + response)
            } else {
                sent = true
            }
        } catch (e: Exception) {
            (this.seventh as b4.c_2).o("DefaultEventSender", "Unable to send record " + e.localizedMessage)
        }
        return sent
    }

    /**
     * Rejects null at once, so a missing status fails here and not later in build.
     */
    fun setRegistrationStatus(registrationStatus: z6.c_2?) {
        if (registrationStatus == null) {
            throw NullPointerException("Null registrationStatus")
        }
        this.second = registrationStatus
    }

    /**
     * Any permission not granted throws, and the message lists every required permission. After
     * that, audio starts only from the static INITIALIZED or STOPPED state. Video startup runs
     * after the audio branch either way, unless that branch throws.
     */
    fun startMedia() {
        val audioVideoConfiguration = b_2()
        val deviceCapabilities = audioVideoConfiguration.b

        // Check permissions for WebRTC
        for (permission in deviceCapabilities.a()) {
            if (g2.c_2.checkSelfPermission(this.first as Context, permission) != 0) {
                throw SecurityException(
                    "Missing necessary permissions for WebRTC: " + deviceCapabilities.a().joinToString()
                )
            }
        }

        val controller = this.second as MeetingMediaController
        val configuration = controller.fourth as MeetingSessionConfiguration
        val audioFallbackUrl = configuration.urls.audioFallbackURL
        val audioHostUrl = configuration.urls.audioHostURL
        val meetingId = configuration.meetingId
        val attendeeId = configuration.credentials.attendeeId
        val joinToken = configuration.credentials.joinToken

        val session = controller.first as R3.g_2

        val audioMode = audioVideoConfiguration.a
        val audioStreamType = audioVideoConfiguration.c
        val preset = audioVideoConfiguration.d
        val logger = session.b
        if (R3.g_2.k != R3.a_2.INITIALIZED && R3.g_2.k != R3.a_2.STOPPED) {
            logger.r(
                "DefaultAudioClientController",
                "Current audio client state " + R3.g_2.k +
                        " is invalid to start audio, ignoring",
            )
        } else {
            // This check comes before any message is sent to the audio client, so a blank URL
            // leaves the client untouched.
            if (audioHostUrl.isBlank() || audioFallbackUrl.isBlank()) {
                logger.o(
                    "DefaultAudioClientController",
                    "`audioHostUrl` or `audioFallbackUrl` is blank",
                )
                throw Exception("Audio failed to start")
            }

            // The host URL is split into host and port; a missing port falls back to "200"
            var stringList: List<String> = Regex(":").split(audioHostUrl).dropLastWhile { it.isEmpty() }
            if (stringList.size != 2) {
                stringList = listOf(stringList[0], 200.toString())
            }

            val host: String = stringList[0]
            val portText: String = stringList[1]

            val port: Int = try {
                // The number after the colon is reduced by 200. A text that does not parse also
                // gives 0.
                portText.toInt() - 200
            } catch (e: Exception) {
                logger.r(
                    "DefaultAudioClientController",
                    "Error parsing int. Using default value. Exception: " + e.message
                )
                0
            }

            // The native output rate sizes both the speaker and the microphone buffers below.
            // micSpkSampleRate only goes to the audio client in message 5.
            val sampleRateHz: Int = AudioTrack.getNativeOutputSampleRate(1)
            val audioClient = session.d
            audioClient.sendMessage(4, sampleRateHz)

            // Case numbers of the audio mode as assigned by the compiled when-mapping
            val modeCases = R3.b_2.`$SwitchMap$F3$d_2`

            val micSpkSampleRate: Int = when (modeCases[audioMode.ordinal]) {
                1 -> 16000
                else -> 48000
            }

            audioClient.sendMessage(5, micSpkSampleRate)

            val channelConfig: Int = when (modeCases[audioMode.ordinal]) {
                1, 2 -> AudioFormat.CHANNEL_OUT_MONO
                else -> AudioFormat.CHANNEL_OUT_STEREO
            }

            // Each 16-bit PCM sample takes 2 bytes, so dividing the byte size by 2 gives samples.
            // For example, a 3840-byte minimum becomes 1920 samples.
            val spkMinBufSizeInSamples: Int = AudioTrack.getMinBufferSize(
                sampleRateHz,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT
            ) / 2
            val micMinBufSizeInSamples: Int = AudioRecord.getMinBufferSize(
                sampleRateHz,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            ) / 2
            logger.t(
                "DefaultAudioClientController",
                "spkMinBufSizeInSamples " + spkMinBufSizeInSamples +
                        " micMinBufSizeInSamples " + micMinBufSizeInSamples
            )
            audioClient.sendMessage(2, micMinBufSizeInSamples)
            audioClient.sendMessage(3, spkMinBufSizeInSamples)
            audioClient.sendMessage(6, 1)
            audioClient.sendMessage(7, 0)
            audioClient.sendMessage(8, 0)

            // The start time is recorded before the start-requested event is sent.
            session.e.a = Calendar.getInstance().timeInMillis
            (session.f as F6.u_2).O(
                D3.e_2.meetingStartRequested, null
            )

            val connectionNotification: R3.c_2 = R3.c_2.b
            val audioClientObserver = session.c
            V3.k_2.a
            // All audio observers get the connection notification before the start coroutine is
            // launched.
            m1.c_2.I(
                audioClientObserver.i as Set<*>,
                connectionNotification
            )

            val enableAudioRedundancy = audioVideoConfiguration.e
            logger.t(
                "DefaultAudioClientController",
                "audioMode: " + audioMode.toString()
                        + ", audioStreamType: "
                        + audioStreamType.toString()
                        + ", audioRecordingPresetOverride: "
                        + preset.toString()
                        + ", enableAudioRedundancy: " + enableAudioRedundancy
            )
            session.h.setMode(3) // AudioManager.MODE_IN_COMMUNICATION
            val context = session.a
            // Called before the static V3.a_2 fields are read into AppInfo. The video branch below
            // makes the same call before reading them.
            V3.a_2.a(context)

            val info = AppInfo(
                V3.a_2.d,
                V3.a_2.e,
                V3.a_2.a,
                V3.a_2.b,
                V3.a_2.c,
                "amazon-chime-sdk",
                V3.a_2.f,
                V3.a_2.g,
            )

            val startAudio = R3.e_2(
                audioMode,
                session,
                deviceCapabilities,
                audioStreamType,
                preset,
                host,
                port,
                joinToken,
                meetingId,
                attendeeId,
                audioFallbackUrl,
                info,
                enableAudioRedundancy,
                audioVideoConfiguration.f,
                null,
            )
            // Audio start runs as a coroutine on the session's scope, so startMedia returns
            // without waiting for the connection.
            cj.D_2.A(session.g, null, null, startAudio, 3)
        }

        val videoConnection: W3.b_2 = controller.fifth as W3.b_2

        // The value in t is created only on the first start and reused afterwards.
        if (videoConnection.t == null) {
            videoConnection.t = (videoConnection.f as A2.b_2).e()
        }

        val state = videoConnection.c
        // Every handled state ends in STARTED. UNINITIALIZED first builds the VideoClient, passing
        // one observer for all three callbacks, and then starts it. INITIALIZED and STOPPED only
        // start it. Any other state is logged and left unchanged.
        when (state.c as W3.l_2) {
            W3.l_2.UNINITIALIZED -> {
                val videoClientController = state.d as W3.b_2?
                if (videoClientController != null) {
                    videoClientController.b.t(
                        videoClientController.h,
                        "Initializing video client",
                    )
                    val videoContext = videoClientController.a
                    V3.a_2.a(videoContext)

                    VideoClient.AppDetailedInfo.initialize(
                        V3.a_2.d,
                        V3.a_2.e,
                        V3.a_2.b,
                        V3.a_2.a,
                        V3.a_2.c,
                        "amazon-chime-sdk",
                        V3.a_2.f,
                        V3.a_2.g,
                    )
                    VideoClient.javaInitializeGlobals(videoContext)
                    val observer = videoClientController.d
                    videoClientController.s = VideoClient(
                        observer,
                        observer,
                        observer,
                    )
                }
                val startedController = state.d as W3.b_2?
                if (startedController != null) {
                    startedController.a()
                }
                state.c = W3.l_2.STARTED
            }
            W3.l_2.INITIALIZED, W3.l_2.STOPPED -> {
                val startedController = state.d as W3.b_2?
                if (startedController != null) {
                    startedController.a()
                }
                state.c = W3.l_2.STARTED
            }
            else -> (state.b as b4.c_2).r(
                "DefaultVideoClientStateController",
                "VideoClient is already in a start state, ignoring",
            )
        }
    }

    /**
     * The audio stop is launched only from the STARTED state. The video stop is always launched on
     * the same scope. Both run asynchronously, so the method returns before either finishes.
     */
    fun stopMedia() {
        val controller = this.second as MeetingMediaController
        val session = controller.first as R3.g_2
        val scope = b0_2.a

        if (R3.g_2.k != R3.a_2.STARTED) {
            session.b.o(
                "DefaultAudioClientController",
                "Current audio client state " + R3.g_2.k +
                        " is invalid to stop audio, ignoring",
            )
        } else {
            cj.D_2.A(scope, null, null, R3.f_2(session, null), 3)
        }

        val videoConnection = controller.fifth as W3.b_2
        cj.D_2.A(scope, null, null, W3.a_2(videoConnection, null), 3)
    }

    /**
     * Does nothing unless the video state passes the INITIALIZED check. The safe call skips
     * setSending when no VideoClient exists yet.
     */
    fun stopLocalVideo() {
        val videoConnection = (this.second as MeetingMediaController).fifth as W3.b_2

        if (videoConnection.c.i(W3.l_2.INITIALIZED)) {
            val tag = videoConnection.h
            videoConnection.b.t(tag, "Stopping local video")

            videoConnection.s?.setSending(false)

            // The flag is cleared after p.g(), so a repeated stop does not call g again.
            if (videoConnection.r) {
                videoConnection.p.g()
                videoConnection.r = false
            }
        }
    }

    /**
     * The annotation is dropped if the loader's y accepts its class id. For the Th.a_2.b class it
     * is also dropped when the "value" argument is a class literal whose id y accepts. Otherwise
     * it is built from all collected arguments and appended to the result list.
     */
    override fun r() {
        val arguments = this.second as HashMap<vi.g_2, Ai.g_2>
        val loader = this.third as Y5.m_2
        val annotationClassId = this.fifth as vi.b_2
        var skipped = false
        if (annotationClassId == Th.a_2.b) {
            val value = arguments[vi.g_2.e("value")] as? v_2
            val classLiteral = value?.a as? Ai.t_2
            if (classLiteral != null) {
                skipped = loader.y(classLiteral.a.a)
            }
        }
        if (skipped) {
            return
        }
        if (loader.y(annotationClassId)) {
            return
        }
        val annotation = Yh.c_2((this.fourth as Xh.f_2).s(), arguments, this.seventh as Q_2)
        (this.sixth as MutableList<Any?>).add(annotation)
    }

    /**
     * Returns a visitor for an array argument, with this instance as its parent so the finished
     * values can come back here.
     */
    override fun s(name: vi.g_2): oi.o_2 {
        return x0_2(this.first as Y5.m_2, name, this)
    }

    override fun t(name: vi.g_2, enumClassId: vi.b_2, enumEntryName: vi.g_2) {
        val enumValue = Ai.j(enumClassId, enumEntryName)
        (this.second as HashMap<vi.g_2, Ai.g_2>)[name] = enumValue
    }

    /**
     * A class literal is stored wrapped twice, as v_2 around Ai.t_2. This is the shape that r
     * unwraps when it checks the "value" argument.
     */
    override fun u(name: vi.g_2, value: Ai.f_2) {
        val wrappedValue = v_2(Ai.t_2(value))
        (this.second as HashMap<vi.g_2, Ai.g_2>)[name] = wrappedValue
    }

    /**
     * Nested annotation arguments are gathered into a fresh list by a child visitor from the
     * loader. B7.h_2 ties that list to this visitor and to the argument name.
     */
    override fun x(classId: vi.b_2, name: vi.g_2): oi.n_2 {
        val arguments = ArrayList<Any?>()
        val visitor = (this.first as Y5.m_2).z(classId, Q_2.k, arguments)
        return B7.h_2(visitor, this, name, arguments)
    }
}
