/*
 * Implements many unrelated small callbacks behind one function type: the constructor's caseIndex
 * picks a branch of invoke, and capture supplies the object that branch reads or changes, cast to
 * the type that branch expects. The branches cover paging load-state updates, UI-state copies, a
 * card-scan result handler, chat-message reassembly from chunks, layer-property copying, color
 * conversion and border drawing. Any index not listed, including negative ones and 29 or more,
 * falls to a tap handler. A capture or argument of the wrong type for the chosen index fails with
 * ClassCastException at the cast. The dispatcher's own fields are read-only, so any state lives in
 * the captured objects, such as the BorderCache that case 28 creates on its BorderNode and then
 * reuses.
 */
package app.dispatch2

import android.content.Intent
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.lifecycle.viewModelScope
import border.BorderCache
import border.BorderNode
import border.EmptyDrawBlock
import border.RoundRectBorderDrawBlock
import border.TapHandlerNode
import canvasdraw.CanvasDrawer
import canvasdraw.DrawHelpers
import canvasdraw.DrawStyle
import canvasdraw.FillStyle
import canvasdraw.StrokeStyle
import capture.CaptureOperation
import cardscan.ScanCompleted
import cardscan.ScanFailed
import cardscan.ScanResult
import chat.MessageAssembler
import chat.PacketContext
import color.ColorComponents
import colorspace.ColorSpaceSet
import colorspace.Space
import com.bugsnag.android.e0_2
import com.bugsnag.android.y_2
import content.DialogContent
import detail.DetailUiState
import draw.DrawCacheScope
import entry.EntryAction
import entry.EntrySubmitTask
import entry.EntryViewModel
import errors.UnmatchedBranchException
import events.ShowDialogEvent
import focus.FocusSettings
import futures.CallbackFuture
import geometry.RoundedBounds
import geometry.SizeMath
import graphics.Graphics
import graphics.ImageConfig
import graphics.LayerPropertiesNode
import graphics.LayerScope
import graphics.PackedColor
import graphics.PathOutline
import graphics.PathShape
import graphics.PlatformPath
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.TintFilter
import graphics.TintFilterApi29
import interaction.InteractionMode
import interaction.InteractionModeHolder
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import layers.CachedImageDrawBlock
import layout.Coordinates
import layout.LayoutCoords
import mathutil.CornerRadii
import mathutil.Offsets
import chat.ChatMessage
import motion.RectBorderDrawBlock
import motion.SizeAnimator
import nodes.LayoutDrawScope
import nodes.TraversalAction
import observable.StateList
import observable.StateMap
import org.json.JSONObject
import packing.Sizes
import pager.BlockState
import pager.LoadAccessState
import pager.LoadError
import pager.LoadKind
import pager.MediatorFailure
import pager.MediatorSuccess
import pager.PendingRequest
import pager.RequestChannel
import paint.PaintBlock
import rendering.DrawOutcome
import result.LaunchResult
import scan.ScanResultHandler
import scanerrors.ScanException
import screen.ScreenSelection
import screen.ScreenState
import screens.ActiveDialog
import screens.PathDrawBlock
import screens.SettingsUiState
import shapes.RoundRects
import state.MutableValue
import state.ValueHolder
import tasks.CancellableTask
import tasks.TaskBuilders
import text.Encodings
import time.Timestamps
import tracking.BoundsHolder
import transfer.TransferEvent
import transfer.TransferTargetNode
import transforms.CanvasTransform
import transport.Packet
import units.Dimensions
import units.PackedIntPair

/**
 * A single function object whose behaviour is chosen by [caseIndex]; [capture] is the value
 * the chosen branch works on.
 */
class LambdaDispatcher(@JvmField val capture: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Picks one branch per call and returns that branch's value, or Unit for branches that only
     * have side effects. Several branches ignore arg and act on capture alone, so one dispatcher
     * can serve as a listener, a predicate, a comparator or a draw block.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            // Builds a new ScreenState through ScreenState.copyMasked from the incoming state and
            // the captured selection. The mask constant goes unchanged to copyMasked, so any
            // change to the argument list there must be matched here.
            0 -> {
                val it = arg as ScreenState
                val span = capture as ScreenSelection
                ScreenState.copyMasked(it, null, span, -6291457)
            }
            // Predicate over pending requests: true only when a request's kind is exactly the
            // captured LoadKind, so a filter with it keeps one kind of request.
            1 -> {
                (arg as PendingRequest).kind == capture as LoadKind
            }
            // Closes the captured channel with a null cause and ignores the argument.
            2 -> {
                val channel = capture as RequestChannel
                channel.close(null)
                Unit
            }
            // Applies a successful mediator load to the access state. The pending REFRESH request
            // is always cleared. Without endReached, PREPEND and APPEND are unblocked, and
            // REFRESH's block state is left as it was.
            3 -> {
                val state = arg as LoadAccessState
                val refresh = LoadKind.REFRESH
                state.clearPending(refresh)
                // At the end of the data, all three kinds are marked COMPLETED and every queued
                // request is dropped, so no further load is started from this state.
                if ((capture as MediatorSuccess).endReached) {
                    val completed = BlockState.COMPLETED
                    state.setBlockState(refresh, completed)
                    state.setBlockState(LoadKind.PREPEND, completed)
                    state.setBlockState(LoadKind.APPEND, completed)
                    state.pendingRequests.clear()
                } else {
                    val unblocked = BlockState.UNBLOCKED
                    state.setBlockState(LoadKind.PREPEND, unblocked)
                    state.setBlockState(LoadKind.APPEND, unblocked)
                }
                // Errors for PREPEND and APPEND are cleared on both paths. The branch's Boolean
                // result reports whether a pending request still exists after these updates.
                state.setError(LoadKind.PREPEND, null)
                state.setError(LoadKind.APPEND, null)
                (state.firstPendingRequest() != null)
            }
            // Applies a failed mediator load: the pending REFRESH is cleared and its error is set
            // to a LoadError wrapping the failure's error. PREPEND and APPEND keep their state.
            // Returns whether any pending request is still queued.
            4 -> {
                val state = arg as LoadAccessState
                val failure = capture as MediatorFailure
                state.clearPending(LoadKind.REFRESH)
                state.setError(LoadKind.REFRESH, LoadError(failure.error))
                (state.firstPendingRequest() != null)
            }
            // Resumes the captured task with a successful Unit result; the argument is not used.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = capture as CancellableTask<Unit>
                continuation.resumeWith(Result.success(Unit))
                Unit
            }
            // Copies the detail state with selectedIndex replaced by the captured value; a null
            // capture clears the selection.
            6 -> {
                (arg as DetailUiState).copy(selectedIndex = capture as Int?)
            }
            // Handles a card-scan activity result. The result is read from the
            // "CardScanActivityResult" extra of the intent.
            7 -> {
                val intent = arg as Intent
                val delegate = (capture as ScanResultHandler).element.controller.fieldController.cardController
                // A missing extra becomes a ScanFailed wrapping a ScanException, so the next check
                // always has a value to test. Only a ScanCompleted passes its card number to the
                // card controller; failures produce no call at all.
                val scanResult = intent.getParcelableExtra<ScanResult>("CardScanActivityResult")
                    ?: ScanFailed(ScanException("No data in the result intent", 0))
                if (scanResult is ScanCompleted) {
                    delegate.onCardScanned(scanResult.card.number)
                }
                Unit
            }
            // Forwards the launch result's data to the captured dispatcher only when data is
            // non-null, so that dispatcher is never invoked with null. The call's return value is
            // discarded and this branch returns Unit.
            8 -> {
                val data = (arg as LaunchResult).data
                if (data != null) {
                    (capture as LambdaDispatcher).invoke(data)
                }
                Unit
            }
            // Returns the captured operation's output and ignores the argument.
            9 -> {
                (capture as CaptureOperation).output
            }
            // Cancels the captured future, passing false as the only argument to cancel.
            10 -> {
                val future = capture as CallbackFuture<*>
                future.cancel(false)
                Unit
            }
            // Starts an EntrySubmitTask for the entered text in the view model's scope and returns
            // at once without waiting for the submission. The work is tied to viewModelScope, so
            // it ends when that scope is cancelled.
            11 -> {
                val text = arg as String
                val viewModel = capture as EntryViewModel
                TaskBuilders.launch(viewModel.viewModelScope, null, null, EntrySubmitTask(viewModel, text, null), 3)
                Unit
            }
            // Runs the captured action whatever number is passed in.
            12 -> {
                (arg as Number).toInt()
                (capture as EntryAction).invoke()
                Unit
            }
            // Turns one received packet into chat output. The payload bytes are decoded with the
            // default charset and parsed with org.json, so a payload that is not valid JSON throws
            // JSONException here.
            13 -> {
                val context = arg as PacketContext
                val packet = capture as Packet
                val assembler = context.service.assembler.value as MessageAssembler
                val json = JSONObject(String(packet.payload, Encodings.defaultCharset))
                val source = packet.source
                val output = assembler.output
                val receivedAt = packet.receivedAt
                // A packet carries either a whole message or one chunk of a message split over several packets.
                if (json.has("message")) {
                    val message = json.getString("message")
                    val time = Timestamps.format(receivedAt)
                    val uuid = json.getString("uuid")
                    val type = json.getString("type")
                    output.offer(ChatMessage(source, null, false, uuid, time, message, type, 4))
                } else if (json.has("index") && json.has("total")) {
                    val messageId = json.getString("messageId")
                    val index = json.getInt("index")
                    val total = json.getInt("total")
                    val chunk = json.getString("chunk")
                    val partials = assembler.partials
                    // Every chunk before the last either starts a new builder or appends to the
                    // existing one.
                    if (index < total - 1) {
                        val builder = partials.get(messageId)
                        if (builder != null) {
                            builder.append(chunk)
                        } else {
                            partials.put(messageId, StringBuilder(chunk))
                        }
                    } else {
                        val builder = partials.get(messageId)
                        if (builder != null) {
                            // The joined chunks must form a JSON object with "type" and "message".
                            // The messageId becomes the message's id, and its partial entry is
                            // removed only after the message has been offered.
                            val complete = JSONObject(builder.append(chunk).toString())
                            val type = complete.getString("type")
                            val message = complete.getString("message")
                            val time = Timestamps.format(receivedAt)
                            output.offer(ChatMessage(source, null, false, messageId, time, message, type, 4))
                            partials.remove(messageId)
                        }
                    }
                }
                Unit
            }
            // Visitor used during a tree traversal. A detached node's subtree is skipped. An
            // attached node's active handler is told the transfer ended with the captured event.
            // Then the handler and child are both cleared, so a later event starts with no
            // handler, and traversal continues into its children.
            14 -> {
                val target = arg as TransferTargetNode
                if (!target.node.attached) {
                    TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    target.activeHandler?.onEnded(capture as TransferEvent)
                    target.activeHandler = null
                    target.activeChild = null
                    TraversalAction.ContinueTraversal
                }
            }
            // Runs the captured paint block before drawContent, so whatever it paints lies
            // underneath the node's own content.
            15 -> {
                val scope = arg as LayoutDrawScope
                (capture as PaintBlock).invoke(scope)
                scope.drawContent()
                Unit
            }
            // Copies the captured element's values into the layer scope.
            16 -> {
                val scope = arg as LayerScope
                val properties = capture as ShadowGraphicsLayerElement
                val elevation = properties.a
                // The first property is multiplied by the scope's density before it becomes the
                // shadow elevation; for example, 4 at density 2.5 gives 10.
                scope.setShadowElevation(scope.density() * elevation)
                scope.setShape(properties.b)
                scope.setClip(properties.c)
                scope.setAmbientShadowColor(properties.d)
                scope.setSpotShadowColor(properties.e)
                Unit
            }
            // Text for one element when printing the captured list. An element that is the list
            // itself, checked by identity, prints as "(this)", so a list that contains itself does
            // not recurse without end.
            17 -> {
                if (arg === capture as StateList<*>) "(this)" else arg.toString()
            }
            // Same self-reference guard as the list branch, applied to keys and values of the
            // captured map.
            18 -> {
                if (arg === capture as StateMap<*, *>) "(this)" else arg.toString()
            }
            // Looks up the size state held for the given key. A key with no state yields a
            // PackedIntPair whose packed value is 0, never null.
            19 -> {
                val state = (capture as SizeAnimator).sizeStates.get(arg) as ValueHolder<*>?
                val packed = if (state != null) (state.value as PackedIntPair).packed else 0L
                PackedIntPair(packed)
            }
            // Builds a color from Lab components and converts it to the captured color space. Each
            // component is first clamped: lightness and alpha to 0..1, the two axes to -0.5..0.5.
            // For example, lightness 1.2 becomes 1.0 and axisA -0.7 becomes -0.5 before
            // Graphics.color is called.
            20 -> {
                val components = arg as ColorComponents
                val lightness = components.lightness.coerceIn(0.0f, 1.0f)
                val axisA = components.axisA.coerceIn(-0.5f, 0.5f)
                val axisB = components.axisB.coerceIn(-0.5f, 0.5f)
                val alpha = components.alpha.coerceIn(0.0f, 1.0f)
                val converted = PackedColor.convert(
                    Graphics.color(lightness, axisA, axisB, alpha, ColorSpaceSet.lab),
                    capture as Space
                )
                PackedColor(converted)
            }
            21 -> {
                // Copies every layer property from the captured node into the scope. Some go
                // through setters; others are written directly, and each direct write ORs its own
                // bit into changedFlags only when the value differs, so an unchanged property
                // leaves the mask as it was.
                val scope = arg as LayerScope
                val other = capture as LayerPropertiesNode
                scope.setScaleX(other.scaleX)
                scope.setScaleY(other.scaleY)
                scope.setAlpha(other.alpha)
                // Fields written directly record the change in the flag mask only when the value differs.
                val translationX = other.translationX
                if (scope.translationX != translationX) {
                    scope.changedFlags = scope.changedFlags or 8
                    scope.translationX = translationX
                }
                scope.setTranslationY(other.translationY)
                scope.setShadowElevation(other.shadowElevation)
                val rotationX = other.rotationX
                if (scope.rotationX != rotationX) {
                    scope.changedFlags = scope.changedFlags or 0x100
                    scope.rotationX = rotationX
                }
                val rotationY = other.rotationY
                if (scope.rotationY != rotationY) {
                    scope.changedFlags = scope.changedFlags or 0x200
                    scope.rotationY = rotationY
                }
                scope.setRotationZ(other.rotationZ)
                val cameraDistance = other.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.changedFlags = scope.changedFlags or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(other.transformOrigin)
                scope.setShape(other.shape)
                scope.setClip(other.clip)
                if ((null as Any?) != null) {
                    scope.changedFlags = scope.changedFlags or 0x20000
                }
                scope.setAmbientShadowColor(other.ambientShadowColor)
                scope.setSpotShadowColor(other.spotShadowColor)
                // Compositing strategies are compared with Graphics.sameStrategy instead of !=,
                // and the flag and field change only on a mismatch.
                val compositingStrategy = other.compositingStrategy
                if (!Graphics.sameStrategy(scope.compositingStrategy, compositingStrategy)) {
                    scope.changedFlags = scope.changedFlags or 0x8000
                    scope.compositingStrategy = compositingStrategy
                }
                Unit
            }
            // Reads the current interaction mode from the captured holder on each call. canFocus
            // is false only when the mode's value is the same as 1, and true for every other mode.
            22 -> {
                val settings = arg as FocusSettings
                val mode = ((capture as InteractionModeHolder).modeState as MutableValue<*>).value as InteractionMode
                settings.setCanFocus(!InteractionMode.same(mode.value, 1))
                Unit
            }
            // Stores the window bounds computed from the given layout coordinates into the
            // captured holder, replacing any earlier bounds.
            23 -> {
                val bounds = Coordinates.windowBounds(arg as LayoutCoords)
                (capture as BoundsHolder).bounds = bounds
                Unit
            }
            // True only when the d value that y_2.p returns for the file and the captured g equals
            // "startupcrash" exactly, case included.
            24 -> {
                y_2.p(arg as File?, (capture as e0_2).g).d.equals("startupcrash")
            }
            // Comparator that orders threads by id. compareTo returns negative, zero or positive
            // without subtracting, so large ids cannot overflow the result.
            25 -> {
                (arg as Thread).id.compareTo((capture as Thread).id)
            }
            // Opens a dialog by copying the settings state with activeDialog built from the
            // event's content; every other field is kept.
            26 -> {
                (arg as SettingsUiState).copy(activeDialog = ActiveDialog((capture as ShowDialogEvent).content))
            }
            // Same as the branch before, but the captured value is already the dialog content.
            27 -> {
                (arg as SettingsUiState).copy(activeDialog = ActiveDialog(capture as DialogContent))
            }
            // Builds the cached draw block for a border. A zero-sized host or a negative pixel
            // width draws nothing through EmptyDrawBlock.
            28 -> {
                val cacheScope = arg as DrawCacheScope
                val border = capture as BorderNode
                val width = border.width
                val result: DrawOutcome
                // The stroke width in pixels is 1 when the width equals 0, or else the pixel width
                // rounded up. It is then capped at half the smaller side, rounded up. For example,
                // width 3.2 at density 2 gives ceil(6.4) = 7; on a 10x20 host the cap ceil(5) = 5
                // makes strokeWidth 5.
                if (cacheScope.density() * width >= 0.0f && SizeMath.minDimension(cacheScope.host.size()) > 0.0f) {
                    val strokeWidthPx = if (Dimensions.same(border.width, 0.0f)) {
                        1.0f
                    } else {
                        ceil(cacheScope.density() * border.width)
                    }
                    val strokeWidth = Math.min(strokeWidthPx, ceil(SizeMath.minDimension(cacheScope.host.size()) / 2f))
                    // Insetting by half the stroke keeps a centred stroke inside the host. With
                    // strokeWidth 5 on a 10x20 host, topLeft is (2.5, 2.5) and borderSize is 5x15,
                    // so the stroke's outer edge meets the host's edges.
                    val halfStroke = strokeWidth / 2f
                    val topLeft = Offsets.pack(halfStroke, halfStroke)
                    val borderSize = Sizes.packSize(
                        SizeMath.width(cacheScope.host.size()) - strokeWidth,
                        SizeMath.height(cacheScope.host.size()) - strokeWidth
                    )
                    val doubledStroke = strokeWidth * 2f
                    // A stroke at least as wide as the smaller side covers the whole shape, so the shape is filled.
                    val fillArea = doubledStroke > SizeMath.minDimension(cacheScope.host.size())
                    val outline = border.shape.createOutline(
                        cacheScope.host.size(),
                        cacheScope.host.layoutDirection,
                        cacheScope
                    )
                    // Arbitrary paths are drawn into a cached bitmap, except when the stroke fills
                    // the area, in which case the outline path goes straight to a PathDrawBlock.
                    if (outline is PathOutline) {
                        val brush = border.brush
                        if (!fillArea) {
                            val imageConfig: Int
                            val tint: TintFilter?
                            // With a solid brush the cached image is tinted when it is drawn.
                            if (brush != null) {
                                val color = brush.color
                                tint = TintFilter(
                                    color, 5,
                                    if (Build.VERSION.SDK_INT >= 29) TintFilterApi29.INSTANCE.create(color, 5)
                                    else PorterDuffColorFilter(Graphics.toArgb(color), Graphics.toPorterDuffMode(5))
                                )
                                imageConfig = 1
                            } else {
                                imageConfig = 0
                                tint = null
                            }
                            // The cached path is reset and rebuilt on every call from the
                            // outline's bounds rectangle combined with the outline itself, so a
                            // stale shape cannot survive a resize.
                            val outlinePath = outline.path
                            val pathBounds = outlinePath.bounds()
                            if (border.cache == null) {
                                border.cache = BorderCache()
                            }
                            val cache = border.cache!!
                            var path = cache.path
                            if (path == null) {
                                path = Graphics.newPath()
                                cache.path = path
                            }
                            val borderPath = path as PlatformPath
                            borderPath.reset()
                            PathShape.addRect(path, pathBounds)
                            borderPath.combine(borderPath, outlinePath, 0)
                            val imageRef = Ref.ObjectRef<Any?>()
                            val imageSize = Sizes.packIntSize(
                                ceil(pathBounds.width()).toInt(),
                                ceil(pathBounds.height()).toInt()
                            )
                            val imageCache = border.cache!!
                            var image = imageCache.image
                            var canvas = imageCache.canvas
                            // An existing image counts as reusable when its config is the same as
                            // 0, or when it equals the config chosen above. With no image at all,
                            // reusableConfig is false.
                            val currentConfig = if (image != null) ImageConfig(image.config()) else null
                            val reusableConfig: Boolean
                            if (currentConfig == null || !ImageConfig.same(currentConfig.value, 0)) {
                                val existingConfig = if (image != null) ImageConfig(image.config()) else null
                                reusableConfig = existingConfig != null && imageConfig == existingConfig.value
                            } else {
                                reusableConfig = true
                            }
                            // A new image of the path's rounded-up bounds size, with a matching
                            // canvas, is allocated when none exists, when the host is wider or
                            // taller than the current bitmap, or when the config is not reusable.
                            // Otherwise the old image and canvas are drawn over again.
                            if (image != null && canvas != null) {
                                val bitmap = image.bitmap
                                if (SizeMath.width(cacheScope.host.size()) > bitmap.width.toFloat() ||
                                    SizeMath.height(cacheScope.host.size()) > bitmap.height.toFloat() ||
                                    !reusableConfig
                                ) {
                                    image = Graphics.newImage(
                                        (imageSize shr 32).toInt(),
                                        (imageSize and 0xffffffffL).toInt(),
                                        imageConfig
                                    )
                                    imageCache.image = image
                                    canvas = Graphics.canvasFor(image)
                                    imageCache.canvas = canvas
                                }
                            } else {
                                image = Graphics.newImage(
                                    (imageSize shr 32).toInt(),
                                    (imageSize and 0xffffffffL).toInt(),
                                    imageConfig
                                )
                                imageCache.image = image
                                canvas = Graphics.canvasFor(image)
                                imageCache.canvas = canvas
                            }
                            // The shared CanvasDrawer's target is pointed at the cached canvas and
                            // size for this drawing. Its previous density, direction, canvas and
                            // size are saved first and put back after canvas.restore, so other
                            // users of the drawer see it unchanged.
                            var drawer = imageCache.drawScope
                            if (drawer == null) {
                                drawer = CanvasDrawer()
                                imageCache.drawScope = drawer
                            }
                            val drawSize = Sizes.toFloatSize(imageSize)
                            val layoutDirection = cacheScope.host.layoutDirection
                            val target = drawer.target
                            val previousDensity = target.density
                            val previousDirection = target.layoutDirection
                            val previousCanvas = target.canvas
                            val previousSize = target.size
                            target.density = cacheScope
                            target.layoutDirection = layoutDirection
                            target.canvas = canvas
                            target.size = drawSize
                            canvas.save()
                            // The whole image is cleared first, then the drawing is translated by
                            // minus the path's top-left so that the bounds' corner lands at the
                            // image origin.
                            DrawHelpers.drawRect(drawer, PackedColor.black, drawSize, 0.0f, 58)
                            val dx = -pathBounds.left
                            val dy = -pathBounds.top
                            val context = drawer.context
                            (context.transform as CanvasTransform).translate(dx, dy)
                            // The outline is stroked at twice the stroke width. Because a stroke
                            // is centred on the path, each side of the outline then gets a full
                            // strokeWidth.
                            try {
                                DrawHelpers.drawPath(
                                    drawer, outline.path, brush, 0.0f,
                                    StrokeStyle(doubledStroke, 0.0f, 0, 0, 30), 52
                                )
                                // The combined path is drawn scaled up around the centre by one
                                // extra pixel per side of the drawer size; for example, a width of
                                // 100 gives a scaleX of 1.01.
                                val scaleX = (SizeMath.width(drawer.size()) + 1f) / SizeMath.width(drawer.size())
                                val scaleY = (SizeMath.height(drawer.size()) + 1f) / SizeMath.height(drawer.size())
                                val center = drawer.center()
                                val savedSize = context.currentSize()
                                context.canvas().save()
                                // The finally blocks undo the scale, the saved size and the
                                // translation even when drawing throws, so the canvas state stays
                                // balanced.
                                try {
                                    (context.transform as CanvasTransform).scale(scaleX, scaleY, center)
                                    DrawHelpers.drawPath(drawer, path, brush, 0.0f, null, 28)
                                } finally {
                                    context.canvas().restore()
                                    context.setSize(savedSize)
                                }
                            } finally {
                                (context.transform as CanvasTransform).translate(-dx, -dy)
                            }
                            canvas.restore()
                            target.density = previousDensity
                            target.layoutDirection = previousDirection
                            target.canvas = previousCanvas
                            target.size = previousSize
                            // Prepares the bitmap for drawing, then puts the image into the ref
                            // that the CachedImageDrawBlock holds along with the bounds, size and
                            // tint. The return leaves invoke directly with the onDraw result.
                            image.bitmap.prepareToDraw()
                            imageRef.element = image
                            return cacheScope.onDraw(CachedImageDrawBlock(pathBounds, imageRef, imageSize, tint, 2))
                        }
                        result = cacheScope.onDraw(PathDrawBlock(1, outline, brush))
                    } else if (outline is RoundedOutline) {
                        val brush = border.brush
                        val roundRect = outline.roundRect
                        if (RoundRects.isSimple(roundRect)) {
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                            result = cacheScope.onDraw(
                                RoundRectBorderDrawBlock(
                                    fillArea, brush, roundRect.topLeftRadius, halfStroke,
                                    strokeWidth, topLeft, borderSize, stroke
                                )
                            )
                        } else {
                            if (border.cache == null) {
                                border.cache = BorderCache()
                            }
                            val cache = border.cache!!
                            var path = cache.path
                            if (path == null) {
                                path = Graphics.newPath()
                                cache.path = path
                            }
                            val borderPath = path as PlatformPath
                            borderPath.reset()
                            PathShape.addRoundRect(borderPath, roundRect)
                            // When the stroke does not fill the area, an inner round rect inset by
                            // the stroke width, with each radius shrunk by CornerRadii.shrink, is
                            // combined with the outer one. For example, a 100x40 rect with
                            // strokeWidth 4 gives the inner bounds (4, 4, 96, 36).
                            if (!fillArea) {
                                val innerPath = Graphics.newPath()
                                val innerRight = roundRect.width() - strokeWidth
                                val innerBottom = roundRect.height() - strokeWidth
                                val topLeftRadius = CornerRadii.shrink(strokeWidth, roundRect.topLeftRadius)
                                val topRightRadius = CornerRadii.shrink(strokeWidth, roundRect.topRightRadius)
                                val bottomLeftRadius = CornerRadii.shrink(strokeWidth, roundRect.bottomLeftRadius)
                                val bottomRightRadius = CornerRadii.shrink(strokeWidth, roundRect.bottomRightRadius)
                                PathShape.addRoundRect(
                                    innerPath,
                                    RoundedBounds(
                                        strokeWidth, strokeWidth, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius
                                    )
                                )
                                borderPath.combine(borderPath, innerPath, 0)
                            }
                            result = cacheScope.onDraw(PathDrawBlock(2, borderPath, brush))
                        }
                    } else {
                        // Only PathOutline, RoundedOutline and RectOutline are handled; any other
                        // outline type throws UnmatchedBranchException.
                        if (outline !is RectOutline) {
                            throw UnmatchedBranchException(0)
                        }
                        val brush = border.brush
                        // A plain rectangle is filled over the whole host when the stroke covers
                        // it. Otherwise it is stroked on the inset rectangle. For example, a
                        // 100x40 host with strokeWidth 4 gives offset (2, 2) and size 96x36, and
                        // the centred stroke then spans the host exactly.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.host.size() else borderSize
                        val style: DrawStyle = if (fillArea) FillStyle.INSTANCE else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = cacheScope.onDraw(RectBorderDrawBlock(brush, offset, size, style, 1))
                    }
                } else {
                    result = cacheScope.onDraw(EmptyDrawBlock.instance)
                }
                result
            }
            else -> {
                // Default branch: runs the captured node's onTap only while the node is enabled,
                // so a disabled node ignores the tap.
                val node = capture as TapHandlerNode
                if (node.enabled) {
                    node.onTap.invoke()
                }
                Unit
            }
        }
    }
}
