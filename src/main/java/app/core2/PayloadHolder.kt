/*
 * Bundles many unrelated behaviours behind one holder of a payload and an integer kind: each
 * secondary constructor picks the kind and builds a payload, and most methods cast that payload to
 * the one type they work on, so calling a method on a holder built for another purpose fails with
 * ClassCastException. The ASN.1 writers share one ByteArrayOutputStream: writePrimitive hands this
 * holder to a Primitive's encode, and the write methods emit an identifier or tag byte, then
 * writeLength, then the contents bytes, while derSubStream, dlSubStream and createEncoder wrap the
 * same stream in EncodingOutput. The drawing methods move, clip, shrink, rotate or scale the
 * canvas of a DrawTarget, and the file methods save, print or share one PDF File. Other methods
 * read an ArrayList of quirks, an ImageCache or a ProviderHolder for SHA-256 key derivation.
 * parseSvgPath keeps its number buffer in the payload of the holder passed to it and may swap in a
 * larger FloatArray while it turns path text into nodes.
 */
package app.core2

import accessibility.ViewCommand
import actions.ScreenActions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.print.PrintManager
import android.provider.MediaStore
import android.util.Rational
import android.view.View
import androidx.camera.core.impl.l0_2
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import animation.AnimationSource
import animation.FloatAnimation
import animation.FloatSpringAnimation
import animation.PageNavigator
import asn1.Asn1Object
import asn1.Encodable
import asn1.EncodingOutput
import asn1.Primitive
import billing.CardData
import app.payment5.CardListener
import callbacks.CallbackDispatcher
import cardfield.CardNumberFieldState
import carddetails.CardDetailsState
import cardprompts.DiscardChangesPrompt
import com.google.android.gms.internal.wallet.zzac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment
import com.calvavex.clients.module.billing.payment.screens.card.details.viewmodel.BillingPaymentCardDetailsViewModel
import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragment
import com.calvavex.clients.module.notifications.ui.NotificationsSettingsFragment
import com.stripe.android.ui.core.elements.CardNumberVisualTransformation
import crypto.SecurityProvider
import dimension.Sizes
import documents.DocumentsEvent
import encoding.PackedOffsets
import events.RetryEventBus
import files.FileUris
import fling.FlingParams
import geometry.Offset
import geometry.Size2
import graphics.Errors
import image.ImageCache
import insets.InsetsCompat
import insets.InsetsListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Enumeration
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.spec.SecretKeySpec
import kdf.KdfException
import logging.Logger
import math.IntegerOverflowException
import menu.MenuActions
import menu.MenuCallback
import navigation.CloseScreen
import path.ArcToNode
import path.CloseNode
import path.CurveToNode
import path.FloatTables
import path.HorizontalToNode
import path.LineToNode
import path.MoveToNode
import path.QuadToNode
import path.ReflectiveCurveToNode
import path.ReflectiveQuadToNode
import path.RelativeArcToNode
import path.RelativeCurveToNode
import path.RelativeHorizontalToNode
import path.RelativeLineToNode
import path.RelativeMoveToNode
import path.RelativeQuadToNode
import path.RelativeReflectiveCurveToNode
import path.RelativeReflectiveQuadToNode
import path.RelativeVerticalToNode
import path.VerticalToNode
import preview.DrawTarget
import preview.StreamStateObserver
import preview.SurfaceViewPreview
import preview.TextureViewPreview
import app.print.PdfPrintAdapter
import retry.RetryHandler
import scrolling.ScrollFriction
import security.ProviderHolder
import threads.ThreadChecks
import units.Density
import util.SurfaceRequestData
import util.SurfaceRequestListener
import app.ui.util.UiHelpers
import viewer.ViewerActions
import wallet.WalletRequest

/**
 * Holds a kind tag and a payload; behaviour depends on the kind.
 */
open class PayloadHolder(

    @JvmField var payload: Any?,
    @JvmField val kind: Int,

    ) : CardListener, SurfaceRequestListener, ScreenActions,
    com.google.android.gms.common.api.internal.r_2,
    com.bugsnag.android.s_2, AnimationSource, ViewerActions,
    InsetsListener, MenuActions, MenuCallback, ViewCommand {

    /**
     * The flag argument is not read; the payload stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Kind 22: the payload is the file directory/displayName.pdf, so ("/cache", "invoice") gives
     * /cache/invoice.pdf; a file already at that path is deleted here, and the result of delete is
     * not checked.
     */
    constructor(directory: String, displayName: String) : this(File(directory, displayName + ".pdf"), 22) {
        val file = payload as File
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Kind 15: the payload becomes com.bugsnag.android.y_2.d when no ConnectivityManager can be
     * obtained, otherwise a z_2 built from the manager and the callback.
     */
    constructor(context: Context, callback: com.bugsnag.android.m_2) : this(null, 15) {
        var manager: ConnectivityManager? = null
        try {
            // The safe cast yields null when the service object is not a ConnectivityManager,
            // which leads to the same fallback as a thrown RuntimeException.
            manager = context.getSystemService("connectivity") as? ConnectivityManager
        } catch (e: RuntimeException) {
            // Without a connectivity service the unavailable fallback is used
        }
        payload = if (manager == null) com.bugsnag.android.y_2.d else com.bugsnag.android.z_2(manager, callback)
    }

    /**
     * Kind 12: the payload is a FlingParams whose physical coefficient grows linearly with screen
     * density; at density 2.0 it is 2 × 386.0878 × 160 × 0.84, about 103780.
     */
    constructor(density: Density) : this(null, 12) {
        val friction = ScrollFriction.VALUE
        val params = FlingParams(0)
        params.friction = friction
        params.physicalCoefficient = density.density * 386.0878f * 160.0f * 0.84f
        payload = params
    }

    /**
     * Kind 10: the quirks are copied into a new ArrayList, so later changes to the caller's list
     * do not affect hasQuirk, findQuirk or describeUseCases.
     */
    constructor(quirks: List<l0_2>) : this(ArrayList(quirks), 10)

    /**
     * Kind 21 gets an image cache and every other kind gets ProviderHolder(6), which deriveKey
     * reads for its digest provider.
     */
    constructor(kind: Int) : this(null, kind) {
        payload = when (kind) {
            21 -> {
                // An eighth of the available heap, in kilobytes
                val maxSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                ImageCache(maxSize, 0)
            }
            else -> ProviderHolder(6)
        }
    }

    /**
     * Kind 1 stores only the retry handler; the event bus argument is not kept.
     */
    constructor(retryHandler: RetryHandler, retryEventBus: RetryEventBus) : this(retryHandler, 1)

    /**
     * Kind 17: the payload is the spring that get returns for every index.
     */
    constructor(dampingRatio: Float, stiffness: Float) : this(FloatSpringAnimation(dampingRatio, stiffness, 0.01f), 17)

    /**
     * Both arguments are cast before use, so a client that is not a zzac or a source that is not a
     * TaskCompletionSource throws ClassCastException before the stored WalletRequest is forwarded.
     */
    override fun accept(client: Any?, source: Any?) {
        val walletClient = client as zzac
        val completionSource = source as TaskCompletionSource<*>
        walletClient.zzt(payload as WalletRequest, completionSource)
    }

    override fun onDestroyView() {
        (payload as DocumentPdfViewerFragment).viewModel.sendEvent(DocumentsEvent.Refresh)
    }

    override fun onPrint() {
        (payload as DocumentPdfViewerFragment).viewModel.sendEvent(DocumentsEvent.Print)
    }

    /**
     * From API 29 the download event is sent without any permission check; below that it is sent
     * only when WRITE_EXTERNAL_STORAGE is granted, where 0 is PackageManager.PERMISSION_GRANTED.
     */
    override fun onDownload() {
        val fragment = payload as DocumentPdfViewerFragment
        if (Build.VERSION.SDK_INT >= 29 ||
            ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0
        ) {
            fragment.viewModel.sendEvent(DocumentsEvent.Download)
        } else if (!fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            fragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }

    /**
     * Kind 7 is the card details screen, kind 19 the PDF viewer, and any other kind is treated as
     * the notifications settings screen, so a holder of yet another kind fails the cast in the
     * else branch.
     */
    override fun onDiscard() {
        when (kind) {
            7 -> {
                val model: BillingPaymentCardDetailsViewModel = (payload as BillingPaymentCardDetailsFragment).viewModel
                // A null state skips the comparison and falls through to the discard prompt.
                val state = model.currentState() as CardDetailsState?
                if (state != null) {
                    val initialDefault = model.initialDefault
                    // Nothing changed, so the screen can close right away
                    if (state.isDefault == initialDefault) {
                        model.sendEvent(CloseScreen)
                        return
                    }
                }
                // Reached when there is no state or the default flag differs from its initial
                // value, so the user is asked before changes are lost.
                model.sendEffect(DiscardChangesPrompt)
            }
            19 -> (payload as DocumentPdfViewerFragment).viewModel.sendEvent(CloseScreen)
            else -> (payload as NotificationsSettingsFragment).onDiscard()
        }
    }

    /**
     * A null card leaves the transformation untouched; otherwise the brand is copied into the
     * transformation's field b.
     */
    override fun updateCard(cardData: CardData?) {
        if (cardData != null) {
            val transformation =
                (payload as CardNumberFieldState).visualTransformation as CardNumberVisualTransformation
            transformation.b = cardData.brand
        }
    }

    /**
     * Connects a camera surface request to the PreviewView in the payload: it stores the crop
     * rect, chooses and reuses or replaces the preview implementation, wires a stream-state
     * observer, and hands the request to that implementation.
     */
    override fun onSurfaceRequested(request: SurfaceRequestData) {
        // Work off the main thread is re-posted to the view's main executor and this call returns,
        // so everything below runs on the main thread.
        if (!ThreadChecks.isMainThread()) {
            ContextCompat.getMainExecutor((payload as PreviewView).context).execute { onSurfaceRequested(request) }
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        val camera = request.camera
        val previewView = payload as PreviewView
        previewView.b0 = camera.p()
        val transform = previewView.a0
        val rect = camera.g().b()
        Rational(rect.width(), rect.height())
        // The crop rect is written while holding the transform object's monitor, so code that
        // locks the same object never sees it half assigned.
        synchronized(transform) {
            transform.cropRect = rect
        }
        request.setListener(
            ContextCompat.getMainExecutor(previewView.context),
            CallbackDispatcher(this, camera, request, 4)
        )
        val current = previewView.b
        val mode = previewView.a_4
        // The current implementation is kept only when it is a SurfaceViewPreview and
        // PreviewView.b(request, mode) is false; in every other case a new one is created.
        if (current !is SurfaceViewPreview || PreviewView.b(request, mode)) {
            // PreviewView.b is asked again with the current a_4, and true selects a
            // TextureViewPreview, false a SurfaceViewPreview.
            previewView.b = if (PreviewView.b(request, previewView.a_4)) {
                val texturePreview = TextureViewPreview(previewView, previewView.d)
                texturePreview.surfaceReleased = false
                texturePreview.pendingReference = AtomicReference()
                texturePreview
            } else {
                SurfaceViewPreview(previewView, previewView.d)
            }
        }
        // The observer is built after the implementation is chosen, so it receives the one that
        // will serve this request.
        val observer = StreamStateObserver(camera.p(), previewView.f, previewView.b)
        // Storing the observer in C lets later code reach the one registered for the latest
        // request.
        previewView.C.set(observer)
        // The observer is registered on camera.f() with the main executor, so its callbacks arrive
        // on the main thread.
        camera.f().w(ContextCompat.getMainExecutor(previewView.context), observer)
        previewView.b.onSurfaceRequested(request, CallbackDispatcher(this, observer, camera, 5))
        // The child view c is added only if it is not already a child; adding a view that already
        // has a parent throws IllegalStateException.
        if (previewView.indexOfChild(previewView.c) == -1) {
            previewView.addView(previewView.c)
        }
    }

    /**
     * Reads the current item from the view it is given but moves the pager held by the
     * PageNavigator payload, only while that pager's k0 is true; it returns true whether or not
     * the page changed.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (payload as PageNavigator).viewPager as ViewPager2
        if (pager.k0) {
            pager.c(nextItem)
        }
        return true
    }

    /**
     * The index is ignored; the one spring from the float-pair constructor is returned every time.
     */
    override fun get(index: Int): FloatAnimation {
        return payload as FloatSpringAnimation
    }

    /**
     * Any exception from the wrapped call is caught and dropped.
     */
    override fun i() {
        runCatching {
            (payload as com.bugsnag.android.s_2).i()
        }
    }

    /**
     * Returns true when the wrapped call throws, otherwise the wrapped call's own result.
     */
    override fun j(): Boolean {
        val result = runCatching {
            (payload as com.bugsnag.android.s_2).j()
        }
        return (result.exceptionOrNull() != null) || result.getOrThrow()
    }

    /**
     * Falls back to the literal "unknown" when the wrapped call throws.
     */
    override fun k(): String {
        val result = runCatching {
            (payload as com.bugsnag.android.s_2).k()
        }
        return if (result.exceptionOrNull() != null) "unknown" else result.getOrThrow()
    }

    /**
     * The layout keeps the insets only when it fits system windows and null otherwise, requests a
     * layout only when that stored value changes, and returns consumed insets in either case.
     */
    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val toolbarLayout = payload as CollapsingToolbarLayout
        val newInsets = if (toolbarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(toolbarLayout.t0, newInsets)) {
            toolbarLayout.t0 = newInsets
            toolbarLayout.requestLayout()
        }
        return insets.impl.consumed()
    }

    fun translate(left: Float, top: Float) {
        (payload as DrawTarget).canvas()
            .translate(left, top)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        (payload as DrawTarget).canvas().clipRect(left, top, right, bottom, clipOp)
    }

    /**
     * Shrinks the drawing size by the sum of opposite insets and moves the origin to the top-left
     * inset: size 100×50 with insets 10, 5, 20, 5 becomes 70×40 with the origin moved by (10, 5).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val target = payload as DrawTarget
        val canvas = target.canvas()
        val newSize = Sizes.of(
            Size2.width(target.size()) - (right + left),
            Size2.height(target.size()) - (bottom + top)
        )
        // The negated comparisons also reject NaN widths or heights, and the throw happens before
        // the size or canvas is changed.
        if (!(Size2.width(newSize) >= 0.0f) || !(Size2.height(newSize) >= 0.0f)) {
            Errors.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        target.resize(newSize)
        canvas.translate(left, top)
    }

    /**
     * The pivot is a packed Long read through Offset.x and Offset.y; moving to the pivot,
     * rotating, then moving back turns the drawing about that point instead of the origin.
     */
    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (payload as DrawTarget).canvas()
        canvas.translate(Offset.x(pivot), Offset.y(pivot))
        canvas.rotate(degrees)
        canvas.translate(-Offset.x(pivot), -Offset.y(pivot))
    }

    /**
     * Same translate, transform, translate-back pattern as rotate, so scaling keeps the pivot
     * point fixed.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (payload as DrawTarget).canvas()
        canvas.translate(Offset.x(pivot), Offset.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Offset.x(pivot), -Offset.y(pivot))
    }

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits of value.
     */
    @Throws(IOException::class)
    fun write(value: Int) {
        (payload as ByteArrayOutputStream).write(value)
    }

    @Throws(IOException::class)
    fun write(value: ByteArray, offset: Int, length: Int) {
        (payload as ByteArrayOutputStream).write(value, offset, length)
    }

    /**
     * Each element is turned into a primitive and written with its tag, in enumeration order; an
     * element that is not Encodable throws ClassCastException.
     */
    @Throws(IOException::class)
    fun writeElements(elements: Enumeration<*>) {
        while (elements.hasMoreElements()) {
            writePrimitive((elements.nextElement() as Encodable).toPrimitive(), true)
        }
    }

    /**
     * Writes the single tag byte when withTag is set, then the length, then the contents: tag 4
     * with three contents bytes gives 04 03 followed by those bytes.
     */
    @Throws(IOException::class)
    fun writeEncoded(withTag: Boolean, tag: Int, contents: ByteArray) {
        if (withTag) {
            write(tag)
        }
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    /**
     * Unlike writeEncoded, the identifier goes through writeIdentifier, so tag numbers of 31 and
     * above get the multi-byte form.
     */
    @Throws(IOException::class)
    fun writeTaggedEncoded(contents: ByteArray, flags: Int, tagNo: Int, withTag: Boolean) {
        writeIdentifier(flags, tagNo, withTag)
        writeLength(contents.size)
        write(contents, 0, contents.size)
    }

    // Indefinite-length form: 0x80 length marker, the elements, then two end-of-contents octets
    @Throws(IOException::class)
    fun writeIndefinite(withTag: Boolean, tag: Int, elements: Array<Encodable>) {
        if (withTag) {
            write(tag)
        }
        write(128)
        // Each element is written as a complete tagged encoding between the 0x80 marker and the
        // two closing zeros.
        for (element in elements) {
            writePrimitive(element.toPrimitive(), true)
        }
        write(0)
        write(0)
    }

    /**
     * Lengths up to 127 take one byte; longer lengths take a count byte with the high bit set
     * followed by the length bytes, most significant first: 300 gives 0x82 0x01 0x2C and 128 gives
     * 0x81 0x80.
     */
    @Throws(IOException::class)
    fun writeLength(length: Int) {
        if (length > 127) {
            var remaining = length
            var size = 1
            // Counts how many bytes the length needs by shifting right 8 bits until nothing is
            // left: 300 needs 2, 65536 needs 3.
            while (true) {
                remaining = remaining ushr 8
                if (remaining == 0) {
                    break
                }
                size++
            }
            // toByte().toInt() may produce a negative int, which is harmless because write keeps
            // only the low 8 bits.
            write((size or 0x80).toByte().toInt())
            var shift = (size - 1) * 8
            while (shift >= 0) {
                // Each step takes the next lower byte of the length, so the count byte is followed
                // by exactly size bytes.
                write((length shr shift).toByte().toInt())
                shift -= 8
            }
            return
        }
        write(length.toByte().toInt())
    }

    @Throws(IOException::class)
    fun writeObject(value: Asn1Object) {
        writePrimitive(value.toPrimitive(), true)
    }

    /**
     * Double dispatch: the primitive is given this holder to write into, and subclasses can
     * override this to change how primitives are written.
     */
    @Throws(IOException::class)
    open fun writePrimitive(primitive: Primitive, withTag: Boolean) {
        primitive.encode(this, withTag)
    }

    /**
     * With withTag false nothing is written; tag numbers below 31 are folded into the single
     * identifier byte with the flags, and larger ones get 0x1f in the low bits followed by the
     * number.
     */
    @Throws(IOException::class)
    fun writeIdentifier(flags: Int, tagNo: Int, withTag: Boolean) {
        if (!withTag) {
            return
        }
        if (tagNo < 31) {
            write(flags or tagNo)
        } else {
            write(flags or 0x1f)
            if (tagNo < 128) {
                write(tagNo)
            } else {
                // High tag numbers go out in base 128, most significant group first
                val buf = ByteArray(5)
                // Tag 200: buf[4] gets 200 and 0x7f = 0x48, then remaining becomes 1 and buf[3]
                // gets 0x81; the loop stops because 1 is not above 127, giving 0x81 0x48.
                var remaining = tagNo
                var i = 4
                buf[4] = (remaining and 0x7f).toByte()
                do {
                    remaining = remaining shr 7
                    i--
                    buf[i] = ((remaining and 0x7f) or 0x80).toByte()
                } while (remaining > 127)
                // Writes from the first filled slot to the end of the buffer, 5 - i bytes.
                write(buf, i, 5 - i)
            }
        }
    }

    /**
     * The new writer shares this holder's stream, so its bytes land after whatever has already
     * been written; mode 0 is the one createEncoder uses for "DER".
     */
    open fun derSubStream(): EncodingOutput {
        return EncodingOutput(payload as ByteArrayOutputStream, 0)
    }

    /**
     * Same shared stream as derSubStream, with mode 1, which createEncoder uses for "DL".
     */
    open fun dlSubStream(): PayloadHolder {
        return EncodingOutput(payload as ByteArrayOutputStream, 1)
    }

    /**
     * Matches subclasses too, because isAssignableFrom accepts any quirk whose class extends or
     * implements quirkClass.
     */
    @Suppress("UNCHECKED_CAST")
    fun hasQuirk(quirkClass: Class<*>): Boolean {
        for (quirk in payload as ArrayList<l0_2>) {
            if (quirkClass.isAssignableFrom(quirk.javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike hasQuirk, only an exact class match counts, and the first match in list order is
     * returned; null when none matches.
     */
    @Suppress("UNCHECKED_CAST")
    fun findQuirk(quirkClass: Class<*>): l0_2? {
        for (quirk in payload as ArrayList<l0_2>) {
            if (quirk.javaClass == quirkClass) {
                return quirk
            }
        }
        return null
    }

    /**
     * Copies the payload file into the public Downloads folder under the same name, through
     * MediaStore from API 29 and by a direct file path below that.
     */
    fun saveToDownloads(context: Context) {
        val file = payload as File
        val output: FileOutputStream?
        if (Build.VERSION.SDK_INT >= 29) {
            val name = file.name
            val values = ContentValues()
            values.put("_display_name", name)
            values.put("mime_type", "application/pdf")
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS)
            val contentResolver = context.contentResolver
            // A null URI from insert leaves output null, so nothing is copied and no error is
            // raised.
            val uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            output = if (uri != null) {
                contentResolver.openOutputStream(uri) as FileOutputStream
            } else {
                null
            }
        } else {
            val name = file.name
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            output = FileOutputStream(File(downloads, name))
        }
        // Both streams are closed by use even when the channel transfer throws; the whole input
        // size is transferred starting at position 0.
        output?.use { out ->
            FileInputStream(file).use { input ->
                out.channel.transferFrom(input.channel, 0L, input.channel.size())
            }
        }
    }

    /**
     * The job name is the title followed by " Document", and null print attributes leave the
     * defaults to the print framework.
     */
    fun print(context: Context, title: String) {
        val file = payload as File
        val printManager = context.getSystemService("print") as PrintManager
        printManager.print(title + " Document", PdfPrintAdapter(file), null)
    }

    /**
     * Sends the file as a PDF stream through a chooser with no title; the content URI comes from
     * FileUris.uriFor.
     */
    fun share(context: Context) {
        val uri = FileUris.uriFor(payload as File, context)
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.putExtra("android.intent.extra.STREAM", uri)
        intent.type = "application/pdf"
        context.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * The cache key is the decimal string of key.hashCode(), so two keys with the same hash share
     * one entry and the second bitmap is not stored.
     */
    fun cacheBitmap(key: String, bitmap: Bitmap) {
        // Locking on this holder makes the get-then-put check atomic for all callers that lock the
        // same holder.
        synchronized(this) {
            val cache = payload as ImageCache
            if (cache.get(key.hashCode().toString()) == null) {
                cache.put(key.hashCode().toString(), bitmap)
            }
        }
    }

    // Counter-based SHA-256 key derivation producing a 256-bit AES key
    @Throws(KdfException::class)
    fun deriveKey(
        sharedSecret: SecretKeySpec,
        algorithmId: ByteArray,
        partyUInfo: ByteArray,
        partyVInfo: ByteArray,
        publicInfo: ByteArray,
        privateInfo: ByteArray,
    ): SecretKeySpec {
        // The other info is the five inputs concatenated in the order algorithm id, party U, party
        // V, public, private.
        val otherInfo = UiHelpers.concatByteArrays(algorithmId, partyUInfo, partyVInfo, publicInfo, privateInfo)
        val stream = ByteArrayOutputStream()
        // A null provider falls back to the default SHA-256 lookup; a provider without SHA-256
        // ends in KdfException.
        val provider = (payload as ProviderHolder).provider as SecurityProvider?
        val digest: MessageDigest = try {
            if (provider == null) {
                MessageDigest.getInstance("SHA-256")
            } else {
                MessageDigest.getInstance("SHA-256", provider)
            }
        } catch (e: NoSuchAlgorithmException) {
            throw KdfException("Couldn't get message digest for KDF: " + e.message, e)
        }
        // Each round hashes the counter bytes, the shared secret and the other info, and appends
        // the digest to the stream.
        var counter = 1
        while (true) {
            // The bit length is checked against int overflow before it is used as a divisor.
            val bits = digest.digestLength * 8L
            val bitLength = bits.toInt()
            if (bitLength.toLong() != bits) {
                throw IntegerOverflowException("Integer overflow")
            }
            // The round count is the number of digests needed to cover 256 bits, rounded up:
            // SHA-256 has 32 bytes, 256 bits, so (256 + 255) / 256 = 1 round producing exactly 32
            // bytes.
            if (counter > (bitLength + 255) / bitLength) {
                break
            }
            digest.update(PackedOffsets.toBytes(counter))
            digest.update(sharedSecret.encoded)
            if (otherInfo != null) {
                digest.update(otherInfo)
            }
            try {
                // digest() also resets the MessageDigest, so the next round starts from an empty
                // state.
                stream.write(digest.digest())
                counter++
            } catch (e: IOException) {
                throw KdfException("Couldn't write derived key: " + e.message, e)
            }
        }
        val derived = stream.toByteArray()
        // Output longer than 32 bytes is cut to its first 32 bytes, which become the AES key.
        return if (derived.size == 32) {
            SecretKeySpec(derived, "AES")
        } else {
            SecretKeySpec(UiHelpers.copyRange(derived, 0, 32), "AES")
        }
    }

    companion object {

        const val NONE_TYPE: Int = 0

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun describeUseCases(holder: PayloadHolder): String {
            // Joins the simple class names with " | ", for example "A | B"; an empty list gives an
            // empty string, and a null payload throws NullPointerException.
            val useCaseSet = (holder.payload as List<l0_2>?)
            return useCaseSet!!.map { it::class.java.simpleName }.joinToString(" | ")
        }

        /**
         * The match is exact and case-sensitive: "DER" gives EncodingOutput mode 0, "DL" mode 1,
         * and any other string a plain kind 8 holder writing straight to the stream.
         */
        @JvmStatic
        fun createEncoder(stream: ByteArrayOutputStream, s: String): PayloadHolder {
            if (s == "DER") {
                return EncodingOutput(stream, 0)
            }
            if (s == "DL") {
                return EncodingOutput(stream, 1)
            }
            return PayloadHolder(stream, 8)
        }

        @JvmStatic
        fun prefixWithLength(bytes: ByteArray?): ByteArray {
            val signature = bytes ?: ByteArray(0)
            return UiHelpers.concatByteArrays(
                PackedOffsets.toBytes(signature.size),
                signature
            )
        }

        /**
         * Parses SVG path data into path nodes; the holder's payload is the float buffer
         * for the numbers and is replaced with a larger one when it fills up.
         */
        @JvmStatic
        fun parseSvgPath(holder: PayloadHolder, s: String): ArrayList<Any> {
            // Precondition: holder.payload must already be a FloatArray of length at least 1,
            // because the first number is stored before any growth check.
            val tokens = ArrayList<Any>()
            var end = s.length
            var index = 0
            // Leading and trailing characters up to and including the space character are dropped
            // by moving index and end inward, without copying the string.
            while (index < end && s[index] <= ' ') index++
            while (end > index && s[end - 1] <= ' ') end--

            fun pack(position: Int, value: Float): Long {
                // The mask keeps the float's raw bits from sign-extending into the position half,
                // which matters for negative values.
                return (position.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
            }

            // Reads one number at [start]; the high 32 bits of the result hold the index after it,
            // the low 32 bits the float's raw bits (NaN when no number was found).
            fun parseNumber(start: Int): Long {
                // An empty remainder returns NaN at the same position, which ends the number loop
                // for the current command.
                if (start == end) return pack(start, Float.NaN)
                val fullLength = s.length
                var ch = s[start].code
                // Only '-' is taken as a sign; "+5" finds no digits and returns NaN.
                val negative = ch == '-'.code
                var digitsStart = start
                if (negative) {
                    digitsStart = start + 1
                    if (digitsStart == end) return pack(digitsStart, Float.NaN)
                    ch = s[digitsStart].code
                    // A minus followed by anything but a digit or a dot returns NaN positioned
                    // just after the minus.
                    if ((ch - '0'.code) !in 0..9 && ch != '.'.code) return pack(digitsStart, Float.NaN)
                }
                // Integer digits are accumulated into one Long; inputs with more than 19 digits
                // are rebuilt later by the truncation step.
                var mantissa = 0L
                var pos = digitsStart
                while (pos != end) {
                    val digit = ch - '0'.code
                    if (digit !in 0..9) break
                    mantissa = mantissa * 10L + digit
                    pos++
                    ch = if (pos < fullLength) s[pos].code else 0
                }
                val integerEnd = pos
                var digitCount = integerEnd - digitsStart
                var exponent = 0
                var fractionStart = integerEnd
                // Fraction digits join the same mantissa and make the exponent negative by their
                // count: "12.5" gives mantissa 125, three digits and exponent -1.
                if (pos != end && ch == '.'.code) {
                    fractionStart = pos + 1
                    pos = fractionStart
                    // Four fraction digits at a time while they are all decimal digits
                    while (end - pos >= 4) {
                        val packed = s[pos].code.toLong() or
                            (s[pos + 1].code.toLong() shl 16) or
                            (s[pos + 2].code.toLong() shl 32) or
                            (s[pos + 3].code.toLong() shl 48)
                        val shifted = packed - 13511005043687472L
                        val fourDigits = if ((((packed + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                            -1
                        } else {
                            ((shifted * 281475406208040961L) ushr 48).toInt()
                        }
                        if (fourDigits < 0) break
                        mantissa = mantissa * 10000L + fourDigits
                        pos += 4
                    }
                    ch = if (pos < fullLength) s[pos].code else 0
                    while (pos != end) {
                        val digit = ch - '0'.code
                        if (digit !in 0..9) break
                        mantissa = mantissa * 10L + digit
                        pos++
                        ch = if (pos < fullLength) s[pos].code else 0
                    }
                    exponent = fractionStart - pos
                    digitCount -= exponent
                }
                // No digits on either side of the dot, as in "." or "-.", returns NaN.
                if (digitCount == 0) return pack(pos, Float.NaN)

                var numberEnd = pos
                var explicitExponent = 0
                // OR-ing with 0x20 accepts both 'e' and 'E'; "1e5" adds 5 to the exponent.
                if ((ch or 0x20) == 'e'.code) {
                    numberEnd = pos + 1
                    val signCh = if (numberEnd < fullLength) s[numberEnd].code else 0
                    val negativeExponent = signCh == '-'.code
                    if (negativeExponent || signCh == '+'.code) {
                        numberEnd = pos + 2
                    }
                    var expCh = s[numberEnd].code
                    while (numberEnd != end) {
                        val digit = expCh - '0'.code
                        if (digit !in 0..9) break
                        // Accumulation stops once the value reaches 1024, so very long exponents
                        // cannot overflow the int.
                        if (explicitExponent < 1024) {
                            explicitExponent = explicitExponent * 10 + digit
                        }
                        numberEnd++
                        expCh = if (numberEnd < fullLength) s[numberEnd].code else 0
                    }
                    if (negativeExponent) {
                        explicitExponent = -explicitExponent
                    }
                    exponent += explicitExponent
                }

                // More than 19 significant digits: keep only what fits and adjust the exponent
                var truncated = false
                // Leading zeros and dots are first removed from the count; if more than 19 digits
                // remain, the mantissa is rebuilt from at most 19 leading digits and the exponent
                // is shifted by the digits left out.
                if (digitCount > 19) {
                    var scanPos = digitsStart
                    var scanCh = s[scanPos].code
                    while (numberEnd != end && (scanCh == '0'.code || scanCh == '.'.code)) {
                        if (scanCh == '0'.code) {
                            digitCount--
                        }
                        scanPos++
                        scanCh = if (scanPos < fullLength) s[scanPos].code else 0
                    }
                    if (digitCount > 19) {
                        var digitPos = digitsStart
                        var digitCh = s[digitPos].code
                        mantissa = 0L
                        while (digitPos != integerEnd &&
                            java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                        ) {
                            mantissa = mantissa * 10L + (digitCh - '0'.code)
                            digitPos++
                            digitCh = if (digitPos < fullLength) s[digitPos].code else 0
                        }
                        // When the integer part alone fills the mantissa, the exponent counts the
                        // integer digits left over; otherwise fraction digits continue the
                        // mantissa and the exponent counts back from the dot.
                        if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                            exponent = integerEnd - digitPos + explicitExponent
                        } else {
                            var fractionPos = fractionStart
                            var fractionCh = s[fractionPos].code
                            while (fractionPos != pos &&
                                java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                            ) {
                                mantissa = mantissa * 10L + (fractionCh - '0'.code)
                                fractionPos++
                                fractionCh = if (fractionPos < fullLength) s[fractionPos].code else 0
                            }
                            exponent = fractionStart - fractionPos + explicitExponent
                        }
                        // Marks the value as inexact so it skips the direct float multiplication
                        // below.
                        truncated = true
                    }
                }

                // Small mantissa and exponent: exact in float arithmetic
                if (-10 <= exponent && exponent < 11 && !truncated &&
                    java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
                ) {
                    val powers = FloatTables.powersOfTen
                    var value = mantissa.toFloat()
                    // "12.5" ends here as 125f / powers[1], giving 12.5f.
                    value = if (exponent < 0) value / powers[-exponent] else value * powers[exponent]
                    if (negative) {
                        value = -value
                    }
                    return pack(numberEnd, value)
                }
                // A zero mantissa outside the direct range, such as "0e50" or "-0e50", returns a
                // zero with the number's sign.
                if (mantissa == 0L) {
                    return pack(numberEnd, if (negative) -0.0f else 0.0f)
                }
                if (-126 <= exponent && exponent < 128) {
                    // Multiply by the 64-bit power-of-ten mantissa and round to a double
                    val power = FloatTables.mantissas[exponent + 325]
                    val leadingZeros = mantissa.countLeadingZeroBits()
                    val normalized = mantissa shl leadingZeros
                    val low = normalized and 0xffffffffL
                    val high = normalized ushr 32
                    val powerLow = power and 0xffffffffL
                    val powerHigh = power ushr 32
                    val cross = powerHigh * low
                    val product = high * powerHigh +
                        ((high * powerLow + ((low * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
                        (cross ushr 32)
                    // The product's top bit decides whether it is shifted right by 9 or 10 bits,
                    // and the binary exponent is corrected to match.
                    val upperBit = (product ushr 63).toInt()
                    val shiftedProduct = product ushr (upperBit + 9)
                    var binaryShift = leadingZeros + (upperBit xor 1)
                    val lowBits = product and 0x1ffL
                    // Results whose low nine bits are all ones, or all zeros with shiftedProduct
                    // and 3 equal to 1, skip this path and reach the string conversion at the end.
                    if (lowBits != 511L && (lowBits != 0L || (shiftedProduct and 3L) != 1L)) {
                        var significand = (shiftedProduct + 1L) ushr 1
                        // If rounding up carries into a 54th bit, the significand is reset and the
                        // binary exponent lowered by one to compensate.
                        if (significand >= 9007199254740992L) {
                            binaryShift--
                            significand = 4503599627370496L
                        }
                        val fraction = significand and 0x10000000000000L.inv()
                        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - binaryShift
                        // Biased exponents outside 1 to 2046 fall through to the string
                        // conversion.
                        if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                            val signBit = if (negative) Long.MIN_VALUE else 0L
                            // The bits form a double, which is then narrowed to float.
                            val value = Double.fromBits((biasedExponent shl 52) or fraction or signBit).toFloat()
                            return pack(numberEnd, value)
                        }
                    }
                }
                // Fallback for every case the faster paths decline; the substring starts at start,
                // so a leading minus is included.
                return pack(numberEnd, s.substring(start, numberEnd).toFloat())
            }

            var numPoints = 0
            while (index < end) {
                var next = index
                var command = '\u0000'
                // Skips characters until a letter other than e or E; if the text runs out first,
                // command stays zero and the outer loop ends.
                while (true) {
                    next = index + 1
                    command = s[index]
                    val lower = command.code or 0x20
                    // Any letter except the exponent marker starts a command
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }

                if (command != '\u0000') {
                    // Close commands take no numbers, so numPoints is reset only for commands that
                    // read them.
                    if ((command.code or 0x20) != 'z'.code) {
                        numPoints = 0
                        while (true) {
                            while (next < end && s[next] <= ' ') {
                                next++
                            }
                            // For "L10 20L" the numbers 10 and 20 are stored, then parsing at the
                            // second 'L' yields NaN at that same position, which stops this loop
                            // with next pointing at that letter.
                            val result = parseNumber(next)
                            next = (result ushr 32).toInt()
                            val number = Float.fromBits((result and 0xffffffffL).toInt())
                            if (!number.isNaN()) {
                                // The buffer is read again on every store because the growth step
                                // below can replace the payload.
                                val parsedPoints = holder.payload as FloatArray
                                parsedPoints[numPoints++] = number
                                if (numPoints >= parsedPoints.size) {
                                    // This is growing the array.
                                    holder.payload = parsedPoints.copyOf(numPoints * 2)
                                }
                            }
                            // Commas, as well as whitespace, act as separators; "1-2" also splits
                            // into 1 and -2 because the next parse starts at the minus.
                            while (next < end && s[next] == ',') {
                                next++
                            }
                            if (next >= end || number.isNaN()) {
                                break
                            }
                        }
                    }
                    index = next
                    // Read after parsing so the nodes are built from the grown buffer if it was
                    // replaced.
                    val parsedPoints = holder.payload as FloatArray
                    if (command == 'z' || command == 'Z') {
                        tokens.add(CloseNode)
                    } else {
                        when (command) {
                            'm' -> {
                                // The first pair becomes a relative move and each further full
                                // pair a relative line: "m 10 20 5 5" gives RelativeMoveToNode(10,
                                // 20) and RelativeLineToNode(5, 5); fewer than two numbers add
                                // nothing.
                                val lastIndex = numPoints - 2
                                if (lastIndex >= 0) {
                                    tokens.add(RelativeMoveToNode(parsedPoints[0], parsedPoints[1]))
                                    var offset = 2
                                    while (offset <= lastIndex) {
                                        tokens.add(
                                            RelativeLineToNode(
                                                parsedPoints[offset],
                                                parsedPoints[offset + 1]
                                            )
                                        )
                                        offset += 2
                                    }
                                }
                            }
                            'M' -> {
                                // Absolute version of 'm': the first pair is a move and every
                                // later pair a line, so "M 0 0 10 0 10 10" gives one MoveToNode
                                // and two LineToNodes.
                                val lastIndex = numPoints - 2
                                if (lastIndex >= 0) {
                                    tokens.add(MoveToNode(parsedPoints[0], parsedPoints[1]))
                                    var offset = 2
                                    while (offset <= lastIndex) {
                                        tokens.add(
                                            LineToNode(
                                                parsedPoints[offset],
                                                parsedPoints[offset + 1]
                                            )
                                        )
                                        offset += 2
                                    }
                                }
                            }
                            'l' -> {
                                // Only complete groups become nodes, and leftovers are dropped:
                                // five numbers after 'l' give two relative lines.
                                var offset = 0
                                while (offset <= numPoints - 2) {
                                    tokens.add(
                                        RelativeLineToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1]
                                        )
                                    )
                                    offset += 2
                                }
                            }
                            'L' -> {
                                var offset = 0
                                while (offset <= numPoints - 2) {
                                    tokens.add(
                                        LineToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1]
                                        )
                                    )
                                    offset += 2
                                }
                            }
                            'h' -> {
                                // Horizontal and vertical commands take one number per node.
                                var offset = 0
                                while (offset <= numPoints - 1) {
                                    tokens.add(RelativeHorizontalToNode(parsedPoints[offset]))
                                    offset += 1
                                }
                            }
                            'H' -> {
                                var offset = 0
                                while (offset <= numPoints - 1) {
                                    tokens.add(HorizontalToNode(parsedPoints[offset]))
                                    offset += 1
                                }
                            }
                            'v' -> {
                                var offset = 0
                                while (offset <= numPoints - 1) {
                                    tokens.add(RelativeVerticalToNode(parsedPoints[offset]))
                                    offset += 1
                                }
                            }
                            'V' -> {
                                var offset = 0
                                while (offset <= numPoints - 1) {
                                    tokens.add(VerticalToNode(parsedPoints[offset]))
                                    offset += 1
                                }
                            }
                            'c' -> {
                                // Curves take six numbers per node; eight numbers after 'c' give
                                // one curve and the last two are ignored.
                                var offset = 0
                                while (offset <= numPoints - 6) {
                                    tokens.add(
                                        RelativeCurveToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3],
                                            parsedPoints[offset + 4],
                                            parsedPoints[offset + 5]
                                        )
                                    )
                                    offset += 6
                                }
                            }
                            'C' -> {
                                var offset = 0
                                while (offset <= numPoints - 6) {
                                    tokens.add(
                                        CurveToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3],
                                            parsedPoints[offset + 4],
                                            parsedPoints[offset + 5]
                                        )
                                    )
                                    offset += 6
                                }
                            }
                            's' -> {
                                // Smooth curves and quadratic curves take four numbers per node;
                                // the 't' and 'T' cases below take two.
                                var offset = 0
                                while (offset <= numPoints - 4) {
                                    tokens.add(
                                        RelativeReflectiveCurveToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3]
                                        )
                                    )
                                    offset += 4
                                }
                            }
                            'S' -> {
                                var offset = 0
                                while (offset <= numPoints - 4) {
                                    tokens.add(
                                        ReflectiveCurveToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3]
                                        )
                                    )
                                    offset += 4
                                }
                            }
                            'q' -> {
                                var offset = 0
                                while (offset <= numPoints - 4) {
                                    tokens.add(
                                        RelativeQuadToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3]
                                        )
                                    )
                                    offset += 4
                                }
                            }
                            'Q' -> {
                                var offset = 0
                                while (offset <= numPoints - 4) {
                                    tokens.add(
                                        QuadToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3]
                                        )
                                    )
                                    offset += 4
                                }
                            }
                            't' -> {
                                var offset = 0
                                while (offset <= numPoints - 2) {
                                    tokens.add(
                                        RelativeReflectiveQuadToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1]
                                        )
                                    )
                                    offset += 2
                                }
                            }
                            'T' -> {
                                var offset = 0
                                while (offset <= numPoints - 2) {
                                    tokens.add(
                                        ReflectiveQuadToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1]
                                        )
                                    )
                                    offset += 2
                                }
                            }
                            'a' -> {
                                // Arcs take seven numbers per node, and the two flag numbers
                                // become true for any non-zero value.
                                var offset = 0
                                while (offset <= numPoints - 7) {
                                    tokens.add(
                                        RelativeArcToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3] != 0f,
                                            parsedPoints[offset + 4] != 0f,
                                            parsedPoints[offset + 5],
                                            parsedPoints[offset + 6]
                                        )
                                    )
                                    offset += 7
                                }
                            }
                            'A' -> {
                                var offset = 0
                                while (offset <= numPoints - 7) {
                                    tokens.add(
                                        ArcToNode(
                                            parsedPoints[offset],
                                            parsedPoints[offset + 1],
                                            parsedPoints[offset + 2],
                                            parsedPoints[offset + 3] != 0f,
                                            parsedPoints[offset + 4] != 0f,
                                            parsedPoints[offset + 5],
                                            parsedPoints[offset + 6]
                                        )
                                    )
                                    offset += 7
                                }
                            }
                            else -> throw IllegalArgumentException("Unknown command for: $command")
                        }
                    }
                } else {
                    // No command letter was found in the rest of the text, so index moves to its
                    // end and the loop stops.
                    index = next
                }
            }

            // Nodes are returned in the order their commands appear in the text.
            return tokens
        }
    }
}
