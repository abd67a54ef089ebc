/*
 * Gathers unrelated static helpers on the companion of an abstract class: byte-order packing of
 * ints and longs, log calls gated by the mutable logLevel threshold, small Compose wrappers,
 * conversion of throwables and attribute values into map or JSON form, save-option eligibility
 * checks for payment methods, batching of records by meeting id, and parsing of key header fields.
 * The save-option helpers call one another: filterEligibleLpms keeps each lpm for which
 * resolveSaveOptions returns non-null, and resolveSaveOptions relies on the two requirement
 * checkers. The only shared state is logLevel, read by every log helper through isLoggable, and
 * checkIcon, which getCheckIcon fills on first use.
 */
package analytics.core

import B0.P1_2
import B0.W
import B0.c3_2
import B0.e3_2
import B0.v1_2
import Ff.F1_2
import Ff.H0_2
import Ff.I0_2
import Ff.S2_2
import Tg.I1_2
import Uf.Y_2
import Uf.d0_2
import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.bugsnag.android.n0_2
import com.bugsnag.android.ndk.OpaqueValue
import com.bugsnag.android.o0_2
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.text.ParseException
import java.util.LinkedList
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

abstract class MiscUtils : Be.b_2 {

    companion object {
        /**
         * Minimum priority the log helpers emit, compared against the android.util.Log priority
         * numbers: at the default 5, verbose (2) and debug (3) are dropped while warning (5) and
         * error (6) pass.
         */
        @JvmField
        var logLevel: Int = 5

        /**
         * Cache for the vector built by getCheckIcon; null until the first call builds and stores
         * it.
         */
        @JvmField
        var checkIcon: i1.f_2? = null

        /**
         * Reads a composition local through current, so it can only be called during composition.
         */
        @JvmStatic
        @Composable
        fun currentLocalColors(): if_.b_2 {
            return if_.f_2.e.current
        }

        @JvmStatic
        @Composable
        fun currentLocalShape(): if_.d_2 {
            return if_.f_2.d.current
        }

        /**
         * Returns color unchanged when alphaFactor is NaN or at least 1; otherwise multiplies the
         * value c1.v_2.d derives from color by alphaFactor and passes that product with color to
         * c1.v_2.b.
         */
        @JvmStatic
        fun scaleColorAlpha(alphaFactor: Float, color: Long): Long {
            if (alphaFactor.isNaN() || alphaFactor >= 1f) {
                return color
            }
            val alpha = c1.v_2.d(color) * alphaFactor
            return c1.v_2.b(alpha, color)
        }

        /**
         * Passing parent with attachToRoot false lets the inflater build layout params from the
         * parent without adding the view, so the caller must add the returned view itself.
         */
        @JvmStatic
        fun inflateLayout(parent: ViewGroup, layoutResId: Int): View {
            val inflater = LayoutInflater.from(parent.context)
            return inflater.inflate(layoutResId, parent, false)
        }

        // Bit 0x20 of the mask replaces the span list with an empty one
        @JvmStatic
        fun createParagraph(
            text: String,
            style: D1.O_2,
            constraints: Long,
            density: P1.b_2,
            fontResolver: I1.m_2,
            spans: wh.y_2,
            maxLines: Int,
            mask: Int
        ): D1.b_2 {
            // The same empty value always fills the fourth argument of L1.d_2; only the span
            // argument depends on the mask bit.
            val empty = wh.y_2.a
            val spanList = if ((mask and 0x20) != 0) empty else spans
            val textSpan = L1.d_2(text, style, spanList, empty, fontResolver, density)
            return D1.b_2(textSpan, maxLines, false, constraints)
        }

        /**
         * Writes 8 bytes as two big-endian ints, the high 32 bits at offset and the low 32 bits at
         * offset + 4, so 0x0102030405060708 lands as bytes 01 through 08 in order. Needs offset +
         * 8 within the array; if only the second half is out of range, the first four bytes are
         * already written when the exception is thrown.
         */
        @JvmStatic
        fun writeLongBigEndian(bytes: ByteArray, value: Long, offset: Int) {
            writeIntBigEndian(bytes, (value ushr 32).toInt(), offset)
            writeIntBigEndian(bytes, (value and 0xFFFFFFFF).toInt(), offset + 4)
        }

        /**
         * Reads the low word at offset and the high word at offset + 4; masking the low word with
         * 0xFFFFFFFF stops its sign bit from filling the upper half, so low -1 with high 0 gives
         * 4294967295 rather than -1.
         */
        @JvmStatic
        fun readLongLittleEndian(bytes: ByteArray, offset: Int): Long {
            val low = readIntLittleEndian(bytes, offset)
            val high = readIntLittleEndian(bytes, offset + 4)
            return (high.toLong() shl 32) or (low.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Most significant byte first; toByte keeps only the low 8 bits of each shifted value, so
         * 0x12345678 is written as 12 34 56 78.
         */
        @JvmStatic
        fun writeIntBigEndian(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = value.toByte()
        }

        /**
         * Mirror of writeIntBigEndian with the least significant byte first, so 0x12345678 is
         * written as 78 56 34 12.
         */
        @JvmStatic
        fun writeIntLittleEndian(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        /**
         * The lower three bytes are masked with 0xFF to undo sign extension; the top byte needs no
         * mask because shifting left by 24 pushes the extended bits out. Bytes 78 56 34 12 read
         * back as 0x12345678.
         */
        @JvmStatic
        fun readIntLittleEndian(bytes: ByteArray, offset: Int): Int {
            return ((bytes[offset].toInt() and 0xFF)) or
                    ((bytes[offset + 1].toInt() and 0xFF) shl 8) or
                    ((bytes[offset + 2].toInt() and 0xFF) shl 16) or
                    ((bytes[offset + 3].toInt() shl 24))
        }

        /**
         * Same masking rule with the first byte as the high one, so FF 00 00 01 reads as
         * 0xFF000001, a negative int.
         */
        @JvmStatic
        fun readIntBigEndian(bytes: ByteArray, offset: Int): Int {
            return ((bytes[offset].toInt() shl 24) or
                    ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
                    ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
                    (bytes[offset + 3].toInt() and 0xFF))
        }

        /**
         * Maps the quarter-turn codes 0 to 3 onto 0, 90, 180 and 270 degrees; any other value
         * throws IllegalArgumentException instead of being clamped.
         */
        @JvmStatic
        fun rotationToDegrees(surfaceRotation: Int): Int {
            return when (surfaceRotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException(
                    "Unsupported surface rotation: $surfaceRotation"
                )
            }
        }

        /**
         * Calls W.b with a modifier built from V0.o_2.a and 1f plus a value taken from the current
         * B0.o0_2.a local, and renders Se.n_2 content built from action and enabled inside its
         * trailing lambda.
         */
        @JvmStatic
        @Composable
        fun BoxedContent(enabled: Boolean, action: () -> Unit) {
            W.b(
                androidx.compose.foundation.layout.c_2.d(V0.o_2.a, 1f),
                B0.o0_2.a.current.i(),
                0L,
                0,
                null
            ) {
                Se.n_2(0, action, enabled).invoke(currentComposer, 0)
            }
        }

        /**
         * Bit 1 of mask discards owner. With an owner, the new Q2.s_2 is registered through
         * callback.a together with that owner; otherwise it goes to callback.b alone. Both paths
         * return the same instance, so the caller keeps a handle to what was registered.
         */
        @JvmStatic
        fun addBackCallback(
            callback: d.y_2,
            owner: androidx.lifecycle.J_2?,
            callbackFn: (Any?) -> Unit,
            mask: Int
        ): Q2.s_2 {
            val lifecycleOwner = if ((mask and 1) != 0) null else owner
            val s = Q2.s_2(true, callbackFn)
            if (lifecycleOwner != null) {
                callback.a(lifecycleOwner, s)
                return s
            }
            callback.b(s)
            return s
        }

        /**
         * Bit 2 of mask swaps arguments for an empty list. Looks up the g4.b_2 entry in provider.g
         * by its class, builds a g4.a_2 from it and client, sets method through w, adds each
         * argument's a and b through e, then appends the result to provider.i. The cast throws
         * ClassCastException if the lookup returns another type.
         */
        @JvmStatic
        fun addRequest(
            provider: Q2.F_2,
            method: String,
            arguments: List<Q2.e_2>,
            client: Q0.u_2,
            mask: Int
        ) {
            val argumentList = if ((mask and 2) != 0) emptyList() else arguments
            val navigator = provider.g.b(g4.b_2::class) as g4.b_2
            val destination = g4.a_2(navigator, client)
            destination.w(method)
            argumentList.forEach { argument ->
                destination.e(argument.a, argument.b)
            }
            provider.i.add(destination)
        }

        @JvmStatic
        @Composable
        fun bindViewModel(target: bg.c_2, viewModel: Y_2) {
            target.b(viewModel, V0.o_2.a)
        }

        /**
         * Color comes from the current B0.o0_2.a local and style from the current e3_2.b local, so
         * both follow whatever the surrounding composition provides; modifier defaults to
         * V0.o_2.a.
         */
        @JvmStatic
        @Composable
        fun BodyText(text: String, modifier: Modifier = V0.o_2.a) {
            c3_2.b(text, modifier, B0.o0_2.a.current.f(), style = e3_2.b.current.d)
        }

        @JvmStatic
        @Composable
        fun SecondaryText(text: String, modifier: Modifier = V0.o_2.a) {
            c3_2.b(text, modifier, ah.m_2.g().e, style = v1_2.c().f)
        }

        /**
         * One V.c_2 built from context is shared by two l3.d_2 values that differ only in the
         * selector 0 or 1; each is wrapped by m3.i_2.y, as is Cb.b_2(18), and the registry starts
         * with five empty lists. Fields b, c and d of the config are cast without checks, so a
         * different type there throws ClassCastException.
         */
        @JvmStatic
        fun createInfoProvider(context: Context): l3.i_2 {
            val config = V.c_2(context)
            val primaryLazy = m3.i_2.y(l3.d_2(config, 0))
            val secondaryLazy = m3.i_2.y(l3.d_2(config, 1))
            val factoryLazy = m3.i_2.y(Cb.b_2(18))
            val registry = l3.b_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            val options = config.d as A3.k_2
            val appContext = config.b as Context
            val defaults = config.c as v3.c_2
            return l3.i_2(appContext, defaults, primaryLazy, secondaryLazy, factoryLazy, registry, options)
        }

        /**
         * Branches are tried top to bottom and the first match wins; offset3 flips which window
         * test comes second and third. With offset3 false, extra 10, offset1 4 and offset2 20, the
         * second branch matches because 4 <= 10 and returns 10 - 4 = 6; with offset3 true and the
         * same numbers, the gap 20 - 4 = 16 exceeds 10, so the second branch returns 10.
         */
        @JvmStatic
        fun computeScrollOffset(
            extra: Int,
            offset1: Int,
            offset2: Int,
            offset3: Boolean
        ): Int {
            return when {
                // Once offset1 has reached or passed offset2, the result is 0 when offset3 is set,
                // else the non-positive gap offset2 - offset1; offset1 12 and offset2 10 give -2.
                offset1 >= offset2 -> if (offset3) 0 else offset2 - offset1
                (if (!offset3) offset1 <= extra else offset2 - offset1 > extra) ->
                    if (offset3) extra else extra - offset1
                (if (offset3) offset1 <= extra else offset2 - offset1 > extra) ->
                    if (!offset3) extra else extra - offset1
                // Reached only when both window tests fail: offset3 true, extra 20, offset1 25 and
                // offset2 30 skip the earlier branches (gap 5 is not above 20, and 25 is not at
                // most 20) and return 5.
                offset3 -> offset2 - offset1
                else -> 0
            }
        }

        // Suspends until the lifecycle has reached STARTED
        @JvmStatic
        suspend fun awaitStarted(lifecycle: androidx.lifecycle.z_2) {
            // When lifecycle.b().a(STARTED) is already true, the function returns without
            // suspending and no observer is ever registered.
            if (lifecycle.b().a(androidx.lifecycle.y_2.STARTED)) {
                return
            }
            // Declared outside the suspending block so the finally clause can still reach it after
            // cancellation.
            var observer: androidx.lifecycle.I_2? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = A3.c_2(continuation)
                    // Recorded before lifecycle.a is called, so an observer that has been
                    // registered is always visible to the finally clause.
                    observer = startObserver
                    lifecycle.a(startObserver)
                }
            } finally {
                // Runs on normal resume, on cancellation and on any exception, handing the
                // observer to lifecycle.c; if the block never ran, observer stays null and nothing
                // is passed.
                observer?.let { lifecycle.c(it) }
            }
        }

        /**
         * True when priority is at or above logLevel; setting logLevel to 7 silences every helper
         * below, while 2 lets even verbose messages through.
         */
        @JvmStatic
        fun isLoggable(priority: Int): Boolean {
            return logLevel <= priority
        }

        /**
         * Priority 2 is emitted only when logLevel is 2 or lower, so it is off at the default of
         * 5.
         */
        @JvmStatic
        fun logVerbose(tag: String, msg: String) {
            if (isLoggable(2)) {
                Log.v(tag, msg)
            }
        }

        /**
         * Priority 3 needs logLevel of 3 or lower and is therefore off at the default.
         */
        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            if (isLoggable(3)) {
                Log.d(tag, msg)
            }
        }

        /**
         * Priority 5 passes at the default level and stops once logLevel is raised to 6 or more.
         */
        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            if (isLoggable(5)) {
                Log.w(tag, msg)
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            if (isLoggable(6)) {
                Log.e(tag, msg)
            }
        }

        /**
         * Same gate as logError; throwable may be null and is handed to Log.e as is.
         */
        @JvmStatic
        fun logErrorWithCause(tag: String, msg: String, throwable: Throwable?) {
            if (isLoggable(6)) {
                Log.e(tag, msg, throwable)
            }
        }

        /**
         * Every branch yields the same four keys, error, error_type, error_message and code, and
         * any value may be null. Type tests run in order Me.h_2, Me.d_2, ye.d_2, so a throwable
         * matching more than one takes the first branch; anything else falls back to its class
         * name.
         */
        @JvmStatic
        fun toErrorMap(throwable: Throwable): Map<String, String?> {
            return when (throwable) {
                is Me.h_2 -> {
                    // Both error fields hold throwable.a, the message is passed through without
                    // the t1 call used in later branches, and code is always null.
                    val error = throwable.a
                    mapOf(
                        "error" to error,
                        "error_type" to error,
                        "error_message" to throwable.message,
                        "code" to null
                    )
                }
                is Me.d_2 -> {
                    // Payload fields win over the throwable's own: message falls back to
                    // throwable.message and code to throwable.c as a string, while both error
                    // fields hold throwable.f.
                    val code = throwable.f
                    val payload = throwable.a
                    val message = payload?.b ?: throwable.message
                    val errorCode = payload?.c ?: throwable.c.toString()
                    mapOf(
                        "error" to code,
                        "error_type" to code,
                        "error_message" to message,
                        "code" to errorCode
                    )
                }
                is ye.d_2 -> {
                    // Both error fields take payload.a, or the simple class name without a
                    // payload; this branch and the fallback pass the message through Yi.p_2.t1
                    // with 100, and a null message stays null.
                    val payload = throwable.a
                    val errorType = payload?.a ?: throwable.javaClass.simpleName
                    val errorCode = payload?.a ?: throwable.javaClass.simpleName
                    val errorMessage = payload?.b ?: throwable.message
                    val truncatedMessage = errorMessage?.let { Yi.p_2.t1(100, it) }
                    val payloadCode = payload?.c ?: throwable.c.toString()
                    mapOf(
                        "error" to errorType,
                        "error_type" to errorCode,
                        "error_message" to truncatedMessage,
                        "code" to payloadCode
                    )
                }
                else -> {
                    // An anonymous throwable class has an empty simple name, so both error fields
                    // can be empty strings here.
                    val className = throwable.javaClass.simpleName
                    val message = throwable.message
                    val truncatedMessage = message?.let { Yi.p_2.t1(100, it) }
                    mapOf(
                        "error" to className,
                        "error_type" to className,
                        "error_message" to truncatedMessage,
                        "code" to null
                    )
                }
            }
        }

        /**
         * Reads in 8192-char chunks until read returns -1; a read of 0 chars simply loops again.
         * The reader is left open, and an IOException from read propagates to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var charCount = reader.read(buffer)
            while (charCount >= 0) {
                writer.write(buffer, 0, charCount)
                charCount = reader.read(buffer)
            }
            return writer.toString()
        }

        // Short strings and primitives pass through; larger structures are serialized to JSON
        @JvmStatic
        fun toBugsnagValue(value: Any?): Any? {
            // Booleans and numbers are returned as is, without serialization.
            if (value is Boolean || value is Number) {
                return value
            }
            if (value is String) {
                // Strings under 64 chars that are all ASCII return at once, the loop stopping at
                // the first char above 127. Otherwise the UTF-8 byte length decides: 30 two-byte
                // chars make 60 bytes and pass, while 40 such chars make 80 bytes and fall through
                // to serialization.
                val length = value.length
                if (length < 64) {
                    var i = 0
                    while (i < length && value[i].code <= 127) {
                        i++
                    }
                    if (i == length) {
                        return value
                    }
                }
                val byteLength = value.toByteArray(Charsets.UTF_8).size
                if (byteLength < 64) {
                    return value
                }
            }
            // null and any value that is not a String, Map, Collection or Array yield null;
            // strings reaching this point are the long ones.
            if (value !is String && value !is Map<*, *> && value !is Collection<*> && value !is Array<*>) {
                return null
            }
            // Serializes through an o0_2 wrapped around a StringWriter: n0_2 values write
            // themselves with toStream, others go through writer.C.a. use closes the StringWriter,
            // which keeps its buffer, so toString after the block still returns the text wrapped
            // in OpaqueValue.
            val stringWriter = StringWriter(256)
            stringWriter.use {
                val writer = o0_2(it)
                if (value is n0_2) {
                    value.toStream(writer)
                } else {
                    writer.C.a(value, writer, false)
                }
            }
            return OpaqueValue(stringWriter.toString())
        }

        /**
         * Returns null unless lpm.a is among stripeIntent.h(). Otherwise it chooses between three
         * I1_2 values sharing lpm.j and differing only in their two flags, (true, false), (false,
         * true) or (false, false), or returns null. I0_2 intents go through the setup-future-usage
         * decision; F1_2 intents need only mt.a(lpm.a) and the optional requirements; any other
         * subtype throws H4.b_2.
         */
        @JvmStatic
        fun resolveSaveOptions(lpm: Xg.f_2, stripeIntent: S2_2, saveLayout: d0_2?): I1_2? {
            val currency = lpm.j
            val resultWithoutFlags = I1_2(currency, false, false)
            val resultWithSecondFlag = I1_2(currency, false, true)
            val resultWithFirstFlag = I1_2(currency, true, false)
            val p = stripeIntent.h()
            if (!p.contains(lpm.a)) {
                return null
            }
            val mt = lpm.i
            if (stripeIntent is I0_2) {
                val mode = stripeIntent.h0
                // Index into the enum's switch table; -1 when no mode is set
                val modeIndex = if (mode == null) -1 else H0_2.`$SwitchMap$Ff$R2_2`[mode.ordinal]
                // Indices 1 and 2 count as setup future usage outright. With no mode or index 3,
                // the answer depends on whether the JSON built from n0 holds an object under lpm.a
                // that has a setup_future_usage key. Any other index throws H4.b_2.
                val hasSetupFutureUsage = when (modeIndex) {
                    1, 2 -> true
                    -1, 3 -> {
                        val paymentOptionMaps = stripeIntent.n0
                        val intentFull = if (paymentOptionMaps != null) {
                            val paymentOption = JSONObject(paymentOptionMaps)
                            paymentOption.optJSONObject(lpm.a)
                        } else {
                            null
                        }
                        // optJSONObject gives null when lpm.a is absent or not an object, which
                        // counts as no setup future usage.
                        intentFull != null && intentFull.has("setup_future_usage")
                    }
                    else -> throw H4.b_2(0)
                }

                // Without setup future usage, the (true, false) result needs saveLayout.b set,
                // mt.a accepting lpm.a and both requirement sets passing; failing that, the setup
                // requirements alone give the flagless result. With saveLayout null, a setup set
                // of just Yf.C_2.a and complete billing details on the intent, the flagless result
                // is returned.
                return if (!hasSetupFutureUsage) {
                    if (saveLayout?.b != null && mt.a(lpm.a) && checkSetupRequirements(mt.a, stripeIntent, saveLayout) && checkOptionalRequirements(mt.b, saveLayout)) {
                        resultWithFirstFlag
                    } else if (checkSetupRequirements(mt.a, stripeIntent, saveLayout)) {
                        resultWithoutFlags
                    } else {
                        null
                    }
                } else {
                    // With setup future usage, all three checks must pass for the (false, true)
                    // result, and there is no flagless fallback.
                    if (mt.a(lpm.a) && checkOptionalRequirements(mt.b, saveLayout) && checkSetupRequirements(mt.a, stripeIntent, saveLayout)) {
                        resultWithSecondFlag
                    } else {
                        null
                    }
                }
            }
            // Intents that are neither I0_2 nor F1_2 end here with H4.b_2.
            if (stripeIntent !is F1_2) {
                throw H4.b_2(0)
            }
            return if (mt.a(lpm.a) && checkOptionalRequirements(mt.b, saveLayout)) {
                resultWithSecondFlag
            } else {
                null
            }
        }

        /**
         * A null set fails, and an empty set passes because no false is ever added. Each entry
         * must equal Yf.i_2.a or H4.b_2 is thrown, and such an entry is met only by a non-null
         * saveLayout whose C is true, so {Yf.i_2.a} with saveLayout null returns false.
         */
        @JvmStatic
        fun checkOptionalRequirements(extra: Set<Yf.i_2>?, saveLayout: d0_2?): Boolean {
            if (extra == null) {
                return false
            }
            val arrayList = ArrayList<Boolean>(extra.size)

            for (opt in extra) {
                if (opt != Yf.i_2.a) {
                    throw H4.b_2(0)
                }
                arrayList.add(saveLayout != null && saveLayout.C)
            }
            return !arrayList.contains(false)
        }

        /**
         * Same all-must-pass shape: null fails and empty passes. Every entry is evaluated before
         * the result is read, so an unknown entry throws H4.b_2 even when an earlier one has
         * already failed.
         */
        @JvmStatic
        fun checkSetupRequirements(setup: Set<Yf.x_2>?, storedData: I0_2, saveLayout: d0_2?): Boolean {
            if (setup == null) {
                return false
            }

            val arrayList = ArrayList<Boolean>(setup.size)

            setup.forEach { requirement -> arrayList.add(
                    if (requirement == Yf.i_2.a) {
                        saveLayout != null && saveLayout.C
                    } else if (requirement == Yf.C_2.a) {
                        // This requirement passes when saveLayout.X is true or when the intent's
                        // j0 has c set and its nested a has c, b and e all non-null; with
                        // saveLayout null but all four present, it still passes.
                        val allowed = saveLayout != null && saveLayout.X
                        val billingDetails = storedData.j0
                        val isFullDetails = (billingDetails?.c != null &&
                                billingDetails.a?.c != null && billingDetails.a?.b != null &&
                                billingDetails.a?.e != null)

                        isFullDetails || allowed
                    } else {
                        throw H4.b_2(0)
                    }
                )
            }
            return !arrayList.contains(false)
        }

        /**
         * Opposite-facing uses (source - dest + 360) % 360, so source 90 with dest 270 gives 180;
         * otherwise (source + dest) % 360, so 270 with 180 gives 90. Adding 360 keeps the result
         * within 0 to 359 whenever both inputs lie in that range.
         */
        @JvmStatic
        fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            val relativeRotation = if (isOppositeFacing) {
                ((sourceRotationDegrees - destRotationDegrees) + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }

            // The message string is built only when a.a_2.G(2, ...) returns true for this tag, so
            // the concatenation costs nothing otherwise.
            if (a.a_2.G(2, a.a_2.T("CameraOrientationUtil"))) {
                a.a_2.l(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees" +
                            ", sourceRotationDegrees=$sourceRotationDegrees" +
                            ", isOppositeFacing=$isOppositeFacing" +
                            ", result=$relativeRotation"
                )
            }

            return relativeRotation
        }

        /**
         * Three passes keep the order of the codes: look up each code in lpmRepository and drop
         * the unknown ones, keep those for which resolveSaveOptions is non-null, then, only while
         * hierarchy.s() is true, drop any whose a appears in hierarchy.o(). Exceptions thrown by
         * resolveSaveOptions propagate.
         */
        @JvmStatic
        fun filterEligibleLpms(hierarchy: S2_2?, saveLayout: d0_2?, lpmRepository: Xg.h_2): List<Xg.f_2> {
            if (hierarchy == null) {
                return emptyList()
            }
            val codes = hierarchy.h() ?: return emptyList()

            val arrayList0 = ArrayList<Xg.f_2>()
            for (paymentCode in codes) {
                val lpm = lpmRepository.b(paymentCode)
                if (lpm != null) {
                    arrayList0.add(lpm)
                }
            }

            val arrayList1 = ArrayList<Xg.f_2>()
            for (paymentMethod in arrayList0) {
                if (resolveSaveOptions(paymentMethod, hierarchy, saveLayout) != null) {
                    arrayList1.add(paymentMethod)
                }
            }

            val arrayList2 = ArrayList<Xg.f_2>()
            for (paymentMethod in arrayList1) {
                if (hierarchy.s() && hierarchy.o().contains(paymentMethod.a)) {
                    continue
                }
                arrayList2.add(paymentMethod)
            }
            return arrayList2
        }

        /**
         * Bit 1 of mask forces the separator to ", " and bit 0x20 drops transform. The separator
         * goes before every item except the first, so [a, null, 3] with "-" gives "a-null-3", and
         * an empty list gives "". A transform result that is not a CharSequence throws on the
         * cast.
         */
        @JvmStatic
        fun joinToString(items: List<*>, separator: String, transform: I1.I_2?, mask: Int): String {
            val sep = if ((mask and 1) != 0) ", " else separator
            val mapper = if ((mask and 0x20) != 0) null else transform
            val builder = StringBuilder()
            builder.append("")
            var counter = 0

            for (item in items) {
                ++counter
                if (counter > 1) {
                    builder.append(sep)
                }
                if (mapper != null) {
                    builder.append(mapper.invoke(item) as CharSequence)
                } else if (item == null || item is CharSequence) {
                    builder.append(item as CharSequence?)
                } else if (item is Char) {
                    builder.append(item)
                } else {
                    builder.append(item.toString())
                }
            }

            builder.append("")
            return builder.toString()
        }

        /**
         * Buckets events by their meetingId attribute in first-seen order, and missing or
         * non-string ids share the "" bucket. Each bucket stores the configured common keys once,
         * then flattens every event to name, ttl, ts and id plus each attribute not among those
         * keys. The top-level map is a copy of configuration.e with the entries of
         * L5.b_2.W(getDeviceInfo()) put over it, replacing any equal keys.
         */
        @JvmStatic
        fun groupEventsByMeeting(
            events: List<S3.a_2>,
            ingestionConfiguration: P3.i_2
        ): P3.k_2 {
            if (events.isEmpty()) {
                // An empty input returns at once with an empty map and list, so neither
                // configuration.e nor device info is read.
                return P3.k_2(LinkedHashMap<Any?, Any?>(), emptyList<Any?>())
            }
            val eventsByMeeting = LinkedHashMap<String, MutableList<S3.a_2>>()
            for (event in events) {
                val meetingId = event.b.b["meetingId"] as? String ?: ""
                eventsByMeeting.getOrPut(meetingId) { ArrayList() }.add(event)
            }

            val configuration = ingestionConfiguration.a
            val commonKeys = (configuration.e as Map<Any?, Any?>).keys
            val destination = ArrayList<P3.j>(eventsByMeeting.size)

            for (meetingEvents in eventsByMeeting.values) {
                // Only the first event's values for the common keys are read, and keys whose value
                // is null there are left out of commonAttributes.
                val firstAttributes = meetingEvents.first().b.b
                val commonAttributes = LinkedHashMap<String, Any?>()
                for (key in commonKeys) {
                    val name = key as String
                    val value = firstAttributes[name]
                    if (value != null) {
                        commonAttributes[name] = value
                    }
                }
                val flattenedEvents = ArrayList<Map<Any?, Any?>>(meetingEvents.size)

                for (event in meetingEvents) {
                    val attributes = event.b
                    // timestampMs must hold a Double or the cast throws and the whole batch fails;
                    // toLong truncates toward zero, so 1000.9 becomes 1000.
                    val flatEvent = mutableMapOf<Any?, Any?>(
                        "name" to attributes.a,
                        "ttl" to event.c,
                        "ts" to (attributes.b["timestampMs"] as Double).toLong(),
                        "id" to event.a
                    )

                    val extraAttributes = LinkedHashMap<Any?, Any?>()
                    for ((key, value) in attributes.b) {
                        // Common keys are skipped here; any other attribute that happens to be
                        // named name, ttl, ts or id overwrites the fixed field set above, because
                        // extras are copied in afterwards.
                        if (!commonKeys.contains(key)) {
                            extraAttributes[key] = value
                        }
                    }
                    for ((key, value) in extraAttributes) {
                        flatEvent[key] = value
                    }

                    flattenedEvents.add(flatEvent)
                }

                destination.add(P3.j(configuration.d, commonAttributes, flattenedEvents))
            }

            val deviceInfoMap = (configuration.e as Map<Any?, Any?>).toMutableMap()
            deviceInfoMap.putAll(L5.b_2.W(getDeviceInfo()))
            return P3.k_2(deviceInfoMap, destination)
        }

        /**
         * Same grouping, common-key handling and device-info merge as groupEventsByMeeting,
         * applied to S3.d_2 items.
         */
        @JvmStatic
        fun groupItemsByMeeting(
            items: List<S3.d_2>,
            ingestionConfiguration: P3.i_2
        ): P3.k_2 {
            if (items.isEmpty()) {
                return P3.k_2(LinkedHashMap<Any?, Any?>(), emptyList<Any?>())
            }
            val itemsByMeeting = LinkedHashMap<String, MutableList<S3.d_2>>()
            for (item in items) {
                val meetingId = item.b.b["meetingId"] as? String ?: ""
                itemsByMeeting.getOrPut(meetingId) { ArrayList() }.add(item)
            }

            val configuration = ingestionConfiguration.a
            val commonKeys = (configuration.e as Map<Any?, Any?>).keys
            val destination = ArrayList<P3.j>(itemsByMeeting.size)

            for (meetingItems in itemsByMeeting.values) {
                val firstAttributes = meetingItems.first().b.b
                val commonAttributes = LinkedHashMap<String, Any?>()
                for (key in commonKeys) {
                    val name = key as String
                    val value = firstAttributes[name]
                    if (value != null) {
                        commonAttributes[name] = value
                    }
                }
                val flattenedItems = ArrayList<Map<Any?, Any?>>(meetingItems.size)

                for (item in meetingItems) {
                    val attributes = item.b
                    // Items carry no ttl, so each flat map starts with name, ts and id only.
                    val flatEvent = mutableMapOf<Any?, Any?>(
                        "name" to attributes.a,
                        "ts" to (attributes.b["timestampMs"] as Double).toLong(),
                        "id" to item.a
                    )

                    val extraAttributes = LinkedHashMap<Any?, Any?>()
                    for ((key, value) in item.b.b) {
                        if (!commonKeys.contains(key)) {
                            extraAttributes[key] = value
                        }
                    }
                    for ((key, value) in extraAttributes) {
                        flatEvent[key] = value
                    }

                    flattenedItems.add(flatEvent)
                }

                destination.add(P3.j(configuration.d, commonAttributes, flattenedItems))
            }

            val deviceInfoMap = (configuration.e as Map<Any?, Any?>).toMutableMap()
            deviceInfoMap.putAll(L5.b_2.W(getDeviceInfo()))
            return P3.k_2(deviceInfoMap, destination)
        }

        /**
         * Each of the eight values read from V3.d_2 is cast to String, so any other type throws
         * ClassCastException; a new map is built on every call.
         */
        @JvmStatic
        fun getDeviceInfo(): Map<D3.d_2, String> {
            return mutableMapOf(
                D3.d_2.deviceName to (V3.d_2.e.value as String),
                D3.d_2.deviceManufacturer to (V3.d_2.d.value as String),
                D3.d_2.deviceModel to (V3.d_2.c.value as String),
                D3.d_2.mediaSdkVersion to (V3.d_2.h.value as String),
                D3.d_2.osName to (V3.d_2.f.value as String),
                D3.d_2.osVersion to (V3.d_2.g.value as String),
                D3.d_2.sdkName to (V3.d_2.a.value as String),
                D3.d_2.sdkVersion to (V3.d_2.b.value as String)
            )
        }

        /**
         * One Bundle per event in list order, holding only event_type as an int from a and
         * event_timestamp as a long from b; an empty list gives an empty list.
         */
        @JvmStatic
        fun toEventBundles(events: ArrayList<P5.j>): ArrayList<BaseBundle> {
            val result = ArrayList<BaseBundle>()
            val iterator = events.iterator()

            while (iterator.hasNext()) {
                val bundle = Bundle()
                val pbEvent = iterator.next()
                bundle.putInt("event_type", pbEvent.a)
                bundle.putLong("event_timestamp", pbEvent.b)
                result.add(bundle)
            }
            return result
        }

        /**
         * When G.g_2.F returns null for alg, the result is null instead of an exception.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseAlgorithm(header: Map<*, *>): R6.a_2? {
            val algName = G.g_2.F("alg", header) ?: return null
            return R6.a_2(algName)
        }

        /**
         * Any IllegalArgumentException from reading or converting kty is rethrown as a
         * ParseException at offset 0 carrying the same message, so callers only have to handle
         * ParseException.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseKeyType(header: Map<*, *>): Y6.f_2 {
            try {
                val keyTypeString = G.g_2.F("kty", header)
                return Y6.f_2.a(keyTypeString)
            } catch (e: IllegalArgumentException) {
                throw ParseException(e.message, 0)
            }
        }

        /**
         * A missing use gives null. A string equal to the a field of b or c returns that shared
         * instance; any other non-blank string builds a new Y6.g_2, and a string whose chars are
         * all at or below space throws ParseException.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseKeyUse(header: Map<*, *>): Y6.g_2? {
            val keyUseString = G.g_2.F("use", header) ?: return null
            return if (keyUseString == Y6.g_2.b.a) Y6.g_2.b
            else if (keyUseString == Y6.g_2.c.a) Y6.g_2.c
            else {
                if (keyUseString.trim { it <= ' ' }.isEmpty()) {
                    throw ParseException("JWK use value must not be empty or blank", 0)
                }
                Y6.g_2(keyUseString)
            }
        }

        /**
         * When Jh.a_2.l0 returns an empty list the result is null, so callers get null for both a
         * missing and an empty x5c.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun parseCertChain(header: Map<*, *>): LinkedList<*>? {
            val certList = G.g_2.y(header, "x5c", List::class.java) as List<*>?
            val certChain = Jh.a_2.l0(certList)
            return if (certChain != null && certChain.isEmpty()) null
            else certChain
        }

        /**
         * Builds the 24 by 24 Filled.Check vector once, stores it in checkIcon, and returns the
         * cached value on every later call.
         */
        @JvmStatic
        fun getCheckIcon(): i1.f_2 {
            val cached = checkIcon
            return if (cached != null) {
                cached
            } else {
                val builder = i1.e_2("Filled.Check", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                val fillType = i1.G_2.a
                val fill = c1.V_2(c1.v_2.b)

                val paths = ArrayList<Any>(32).apply {
                    add(i1.n_2(9f, 16.17f))
                    add(i1.m_2(4.83f, 12f))
                    add(i1.u_2(-1.42f, 1.41f))
                    add(i1.m_2(9f, 19f))
                    add(i1.m_2(21f, 7f))
                    add(i1.u_2(-1.41f, -1.41f))
                    add(i1.j.c)
                }

                // The seven path entries are handed over in the order added, together with the
                // fill, before builder.b() produces the vector that gets cached.
                i1.e_2.a(builder, paths, fill)
                val imageVector = builder.b()
                checkIcon = imageVector
                imageVector
            }
        }
    }
}
