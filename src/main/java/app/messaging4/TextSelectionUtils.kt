/*
 * Holds stateless helpers that share only their packed-Long conventions: text ranges carry the
 * start in the high 32 bits and the end in the low 32 bits, and positions are read through
 * Position.x and Position.y. The text-selection helpers feed one another: findLineIndex gates
 * getRangeBetweenPositions and getOffsetAtPosition, getSelectionStart feeds getSelectionRange, and
 * the whitespace predicates drive expandToWordBoundary and getWordRangeAt. The other members are
 * separate: velocity sampling, a least-squares fit built on dotProduct, a Realm conversation
 * mapper, scaling, an exception builder, Compose wrappers, system-bar flags, and lazy-value
 * factories.
 */
package app.messaging4

import android.graphics.PointF
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import checks.Preconditions
import classdata.SerializedClassData
import classes.VisitorKey
import com.calvavex.clients.model.messaging.CounterpartReadAtEntry
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.messaging.common.model.Conversation
import compat.TextRangeUtils
import compat.WindowBarsApi
import containers.container
import containers.rememberContainerState
import coordinates.Coordinates
import editor.EditorState
import editor.HandleKind
import entries.OffsetEntry
import errors.ConnectionException
import geometry.Bounds
import geometry.Position
import io.realm.kotlin.ext.toRealmList
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import lazyinit.LazyMode
import lazyinit.LazyValue
import lazyinit.SafePublicationLazy
import lazyinit.SynchronizedLazy
import lazyinit.UninitializedValue
import lazyinit.UnsafeLazy
import lists.IndexedList
import app.messaging.props.MessagingMessageMapper
import metadata.MetadataVersion
import offsets.OffsetUtils
import platform.LayoutOwner
import positions.LayoutPositions
import app.delegate.TaggedDelegate
import scaling.ScaleMode
import app.reservation.flow.SelectionRegistrar
import textfield.TextInsertion
import textfield.TextLayoutState
import textlayout.ParagraphLayout
import textlayout.RectInclusion
import textlayout.TextLayout
import textlayout.TextSpan
import touch.PointerEvent
import touch.TouchEventUtils
import units.IntSizeUtils
import vectors.OffsetMath
import velocity.DragVelocityTracker

public object TextSelectionUtils {
  /**
   * Returns true when the bidi direction changes at index. At a line start or end it compares the
   * boundary direction with the run direction; inside a line it compares the run at index with the
   * run at index - 1.
   */
  @JvmStatic
  public fun isWordBoundary(layoutResult: TextLayout, index: Int): Boolean {
    val startOfLine = layoutResult.getLineStart(layoutResult.getLineForOffset(index))
    val endOfLine = layoutResult.getLineEnd(layoutResult.getLineForOffset(index), visibleEnd = false)
    return if (index == startOfLine || index == endOfLine) {
      layoutResult.getBoundaryDirection(index) != layoutResult.getRunDirection(index)
    } else {
      layoutResult.getRunDirection(index) != layoutResult.getRunDirection(index - 1)
    }
  }

  /**
   * Widens a collapsed or word range over adjacent spaces when the other side is whitespace or
   * punctuation. Only one side is ever widened, and a range that matches neither case is returned
   * unchanged.
   */
  @JvmStatic
  public fun expandToWordBoundary(range: Long, text: CharSequence): Long {
    var start = (range shr 32).toInt()
    var end = (range and 0xffffffffL).toInt()
    // Text edges count as '\n', which is whitespace but not a space, so a range at offset 0 can
    // never widen leftward.
    var prev = if (start > 0) Character.codePointBefore(text, start) else '\n'.code
    var next = if (end < text.length) Character.codePointAt(text, end) else '\n'.code
    // Example: in "hi  ." the range (3,4) has a space before it and '.' after it, so start moves
    // to 2 and stops at 'i', giving (2,4).
    if (isSpaceNotLineBreak(prev) && (isWhitespaceOrNbsp(next) || isPunctuation(next))) {
      do {
        start -= Character.charCount(prev)
        // The break stops codePointBefore from being called at offset 0.
        if (start == 0) break
        prev = Character.codePointBefore(text, start)
      } while (isSpaceNotLineBreak(prev))
    } else if (isSpaceNotLineBreak(next) && (isWhitespaceOrNbsp(prev) || isPunctuation(prev))) {
      do {
        end += Character.charCount(next)
        if (end == text.length) break
        next = Character.codePointAt(text, end)
      } while (isSpaceNotLineBreak(next))
    } else {
      return range
    }
    return TextRangeUtils.packInt(start, end)
  }

  /**
   * Walks outward from index over whitespace and no-break spaces only. For "a  b" at index 2 the
   * result is (1,3). An index with non-space code points on both sides gives the collapsed
   * (index,index).
   */
  @JvmStatic
  public fun getWordRangeAt(index: Int, text: CharSequence): Long {
    var start = index
    while (start > 0) {
      val codePoint = Character.codePointBefore(text, start)
      if (!isWhitespaceOrNbsp(codePoint)) break
      start -= Character.charCount(codePoint)
    }
    var end = index
    while (end < text.length) {
      val codePoint = Character.codePointAt(text, end)
      if (!isWhitespaceOrNbsp(codePoint)) break
      end += Character.charCount(codePoint)
    }
    return TextRangeUtils.packInt(start, end)
  }

  /**
   * Whitespace that is not a paragraph separator, a line separator or code point 10; a carriage
   * return still counts as a space here.
   */
  @JvmStatic
  public fun isSpaceNotLineBreak(codePoint: Int): Boolean {
    return isWhitespaceOrNbsp(codePoint) &&
      !(Character.getType(codePoint) == Character.PARAGRAPH_SEPARATOR.toInt()
      || Character.getType(codePoint) == Character.LINE_SEPARATOR.toInt()
      || codePoint == 10)
  }

  /**
   * True for any of the seven Unicode punctuation general categories; symbols such as currency or
   * math signs are not included.
   */
  @JvmStatic
  public fun isPunctuation(codePoint: Int): Boolean {
    return Character.getType(codePoint) == Character.CONNECTOR_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.DASH_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.END_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.OTHER_PUNCTUATION.toInt() ||
      Character.getType(codePoint) == Character.START_PUNCTUATION.toInt()
  }

  @JvmStatic
  public fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
    // Character.isWhitespace excludes U+00A0, so the no-break space is added explicitly.
    return Character.isWhitespace(codePoint) || codePoint == 160
  }

  /**
   * Binary search over entries sorted by offset.
   */
  @JvmStatic
  public fun findEntryIndex(offset: Int, entries: IndexedList): Int {
    // Each element of content must be an OffsetEntry, or the casts fail. An empty list skips the
    // loop and returns 0.
    var high = entries.size - 1
    var low = 0
    while (low < high) {
      val mid = (high - low) / 2 + low
      val midOffset = (entries.content[mid] as OffsetEntry).offset
      if (midOffset == offset) return mid
      if (midOffset > offset) {
        high = mid - 1
      } else {
        low = mid + 1
        // Returns the entry just below when the next entry is already past the offset. With
        // offsets [0,5,10], offset 7 gives 1 and offset 12 gives 2; an offset before the first
        // entry gives 0.
        if (offset < (entries.content[low] as OffsetEntry).offset) return mid
      }
    }
    return low
  }

  /**
   * Maps two parent-space points to a range confined to a single line of the layout. It returns
   * TextSpan.Zero when the layout or coordinates are missing, or when neither point lands on a
   * line.
   */
  @JvmStatic
  public fun getRangeBetweenPositions(
    textLayout: TextLayout?,
    start: Long,
    end: Long,
    relativeCoordinates: Coordinates?,
    selectionOptions: LayoutOwner?,
  ): Long {
    if (textLayout != null && relativeCoordinates != null) {
      val localStart = relativeCoordinates.fromParentPosition(start)
      val localEnd = relativeCoordinates.fromParentPosition(end)
      val paragraphs = textLayout.paragraphLayout
      val startLine = findLineIndex(paragraphs, localStart, selectionOptions)
      var line = findLineIndex(paragraphs, localEnd, selectionOptions)
      if (startLine == -1) {
        if (line == -1) return TextSpan.Zero
      } else {
        line = if (line != -1) min(startLine, line) else startLine
      }
      val top = paragraphs.getLineTop(line)
      val centerY = (paragraphs.getLineBottom(line) + top) / 2
      // A rect 0.2 px tall at the line's vertical centre, spanning the two x values, limits the
      // lookup to that one line, queried with granularity 0.
      return paragraphs.getOffsetForRect(
        Bounds(
          min(Position.x(localStart), Position.x(localEnd)),
          centerY - 0.1f,
          max(Position.x(localStart), Position.x(localEnd)),
          centerY + 0.1f,
        ),
        0,
        RectInclusion.lineStrategy,
      )
    }
    return TextSpan.Zero
  }

  @JvmStatic
  public fun findLineIndex(
    textLayout: ParagraphLayout,
    position: Long,
    selectionOptions: LayoutOwner?,
  ): Int {
    // A null selectionOptions means zero tolerance. With tolerance 4 and width 100, x = -3 is
    // accepted and x = 105 yields -1.
    val tolerance = selectionOptions?.tolerance ?: 0.0f
    val line = textLayout.getLineForVertical(Position.y(position))
    if (Position.y(position) < textLayout.getLineTop(line) - tolerance ||
      Position.y(position) > textLayout.getLineBottom(line) + tolerance ||
      Position.x(position) < -tolerance || Position.x(position) > textLayout.width + tolerance) {
      return -1
    }
    return line
  }

  @JvmStatic
  public fun getOffsetAtPosition(
    textLayout: ParagraphLayout,
    position: Long,
    relativeCoordinates: Coordinates?,
    selectionOptions: LayoutOwner?,
  ): Int {
    // Returns -1 when coordinates are null or the point misses every line. Otherwise y is snapped
    // to the line centre so the offset lookup cannot drift to a neighbouring line.
    if (relativeCoordinates != null) {
      val relativePosition = relativeCoordinates.fromParentPosition(position)
      val line = findLineIndex(textLayout, relativePosition, selectionOptions)
      if (line == -1) return -1
      val top = textLayout.getLineTop(line)
      return textLayout.getOffsetForPosition(
        Position.copy(relativePosition, y = (textLayout.getLineBottom(line) + top) / 2.0f),
      )
    }
    return -1
  }

  @JvmStatic
  public fun getSelectionStart(
    editorState: EditorState,
    rect: Bounds,
    granularity: Int,
  ): Long {
    // The rect arrives in parent space and is shifted by the parent-to-local conversion before the
    // layout is queried with the area strategy.
    val textLayout = editorState.layoutHolder?.value?.paragraphLayout
    val relativeCoordinates = editorState.coordinates
    return if (textLayout == null || relativeCoordinates == null)
      TextSpan.Zero
    else
      textLayout.getOffsetForRect(rect.translate(relativeCoordinates.fromParentPosition(0L)), granularity, RectInclusion.areaStrategy)
  }

  @JvmStatic
  public fun getStartOffsetInLayout(
    textLayoutState: TextLayoutState,
    rect: Bounds,
    granularity: Int,
  ): Long {
    val textLayout = textLayoutState.layout?.paragraphLayout
    val relativeCoordinates = textLayoutState.coordinates
    return if (textLayout == null || relativeCoordinates == null)
      TextSpan.Zero
    else
      textLayout.getOffsetForRect(rect.translate(relativeCoordinates.fromParentPosition(0L)), granularity, RectInclusion.areaStrategy)
  }

  /**
   * Each rect must hit a non-collapsed range, or TextSpan.Zero is returned. The result covers both
   * ranges: (3,7) and (10,15) give (3,15) in either order.
   */
  @JvmStatic
  public fun getSelectionRange(
    editorState: EditorState,
    startRect: Bounds,
    endRect: Bounds,
    granularity: Int,
  ): Long {
    val startRange = getSelectionStart(editorState, startRect, granularity)
    if (TextSpan.isCollapsed(startRange)) return TextSpan.Zero
    val endRange = getSelectionStart(editorState, endRect, granularity)
    if (TextSpan.isCollapsed(endRange)) return TextSpan.Zero
    val a = (startRange shr 32).toInt()
    val b = (endRange and 0xffffffffL).toInt()
    return TextRangeUtils.packInt(min(a, (endRange shr 32).toInt()), max(b, (startRange and 0xffffffffL).toInt()))
  }

  /**
   * Same union logic as getSelectionRange, but the offsets come from a TextLayoutState through
   * getStartOffsetInLayout.
   */
  @JvmStatic
  public fun getLayoutSelectionRange(
    textLayoutState: TextLayoutState,
    startRect: Bounds,
    endRect: Bounds,
    granularity: Int,
  ): Long {
    val startRange = getStartOffsetInLayout(textLayoutState, startRect, granularity)
    if (TextSpan.isCollapsed(startRange)) return TextSpan.Zero
    val endRange = getStartOffsetInLayout(textLayoutState, endRect, granularity)
    if (TextSpan.isCollapsed(endRange)) return TextSpan.Zero
    val a = (startRange shr 32).toInt()
    val b = (endRange and 0xffffffffL).toInt()
    return TextRangeUtils.packInt(min(a, (endRange shr 32).toInt()), max(b, (startRange and 0xffffffffL).toInt()))
  }

  /**
   * Packs the PointF's x and y into one Long.
   */
  @JvmStatic
  public fun toOffset(pointF: PointF): Long = pointF.run { OffsetUtils.pack(x, y) }

  /**
   * Adds a pointer change to the per-axis trackers; the samples are cleared when a press starts
   * and when the pointer lifts more than 40 ms after the previous event.
   */
  @JvmStatic
  public fun addPointerInputChange(tracker: DragVelocityTracker, event: PointerEvent) {
    val isDown = TouchEventUtils.isDown(event)
    val yAxis = tracker.yTracker
    val xAxis = tracker.xTracker
    // A press discards earlier samples so the new gesture's velocity ignores the previous one.
    if (isDown) {
      xAxis.samples.fill(null)
      xAxis.index = 0
      yAxis.samples.fill(null)
      yAxis.index = 0
      tracker.lastEventTime = 0L
    }
    val isUp = TouchEventUtils.isUp(event)
    val uptime = event.uptimeMillis
    // Historical samples are added before the current position so each axis sees its points in
    // time order; an up event adds no point.
    if (!isUp) {
      val historical = event.historical ?: emptyList()
      for (i in 0 until historical.size) {
        val sample = historical[i]
        val sampleTime = sample.uptimeMillis
        val samplePosition = sample.position
        xAxis.addDataPoint(Position.x(samplePosition), sampleTime)
        yAxis.addDataPoint(Position.y(samplePosition), sampleTime)
      }
      val position = event.position
      xAxis.addDataPoint(Position.x(position), uptime)
      yAxis.addDataPoint(Position.y(position), uptime)
    }
    if (TouchEventUtils.isUp(event) && uptime - tracker.lastEventTime > 40L) {
      xAxis.samples.fill(null)
      xAxis.index = 0
      yAxis.samples.fill(null)
      yAxis.index = 0
      tracker.lastEventTime = 0L
    }
    // Updated even after a reset, so the next up is measured against this event's time.
    tracker.lastEventTime = uptime
  }

  /**
   * Builds a Realm-backed MessagingConversation. A null disabled or inactive becomes false, and a
   * missing last message stays null.
   */
  @JvmStatic
  public fun Conversation.toMessagingConversation(): MessagingConversation {
    val conversation = this
    val messagingConversation = MessagingConversation()
    messagingConversation.id = conversation.id
    messagingConversation.updatedAt = conversation.updatedAt()
    messagingConversation.readAt = conversation.readAt()
    messagingConversation.disabled = conversation.disabled ?: false
    messagingConversation.inactive = conversation.inactive ?: false
    messagingConversation.lastMessage = conversation.lastMessage()?.let { MessagingMessageMapper.map(it) }
    messagingConversation.counterpartReadAt = conversation.counterpartReadAt().map { (key, value) ->
      val entry = CounterpartReadAtEntry()
      // Each counterpart entry gets an id formed as conversation.id + key, so one map key yields
      // one entry per conversation.
      entry.id = conversation.id + key
      entry.conversationId = conversation.id
      entry.userId = key
      entry.readAt = value
      entry
    }.toRealmList()
    messagingConversation.users = conversation.users().map { user -> MessagingUserMapper.map(user) }.toRealmList()
    messagingConversation.messages = conversation.messages().map { message -> MessagingMessageMapper.map(message) }.toRealmList()
    return messagingConversation
  }

  /**
   * Computes where a selection handle or cursor should sit for the registrar's current position.
   * It returns the same constant on every early exit: no position, empty text, no focused handle,
   * no layout, or a drag too far past the line.
   */
  @JvmStatic
  public fun getCursorOffset(
    inputVal: TextInsertion,
    selectionRegistrar: SelectionRegistrar,
    overrideItem: TextLayoutState,
    maxOffset: Long,
  ): Long {
    val position = selectionRegistrar.position
    if (!OffsetUtils.isUnspecified(position) && inputVal.value.text.isNotEmpty()) {
      val currentSelection = inputVal.value.selection
      // Cursor and start handles read the selection's high-bit start; the end handle reads its
      // low-bit end.
      val exception = when (selectionRegistrar.focusState) {
        HandleKind.Cursor, HandleKind.SelectionStart -> (currentSelection shr 32).toInt()
        HandleKind.SelectionEnd -> (currentSelection and 0xffffffffL).toInt()
        // unspecified position
        null -> return 9205357640488583168L
      }
      val layoutResult = overrideItem.layout ?: return 9205357640488583168L
      val x = Position.x(position)
      val line = layoutResult.getLineForOffset(exception)
      val lineLeft = layoutResult.getLineLeft(line)
      val lineRight = layoutResult.getLineRight(line)
      // x is clamped to the line's horizontal extent; min and max are used because the line's left
      // and right edges are taken from separate calls.
      val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
      // Unless maxOffset equals 0L, a drag more than half its high-bit width past the line edge is
      // rejected. For example, width 100 with the line at 10..200 and x = 260 is rejected, since
      // 60 > 50.
      if (!IntSizeUtils.isEqual(maxOffset, 0L) && abs(x - clampedX) > (maxOffset shr 32).toInt() / 2) {
        return 9205357640488583168L
      }
      val paragraphs = layoutResult.paragraphLayout
      val lineTop = paragraphs.getLineTop(line)
      // y is placed at the line's vertical centre.
      var handlePosition = OffsetUtils.pack(clampedX, (paragraphs.getLineBottom(line) - lineTop) / 2 + lineTop)
      val localHandlePosition = handlePosition
      overrideItem.coordinates?.takeIf { it.isAttached }?.let {
        handlePosition = OffsetMath.plus(handlePosition, LayoutPositions.positionOf(it))
      }
      // When the container coordinates are also attached, their localPositionOf result replaces
      // the sum from the previous step.
      overrideItem.coordinates?.takeIf { it.isAttached }?.let { textCoordinates ->
        val converted = overrideItem.containerCoordinates?.takeIf { it.isAttached }?.let { container ->
          Position(container.localPositionOf(textCoordinates, localHandlePosition))
        }
        if (converted != null) handlePosition = converted.packedValue
      }
      return handlePosition
    }
    return 9205357640488583168L
  }

  /**
   * FILL takes the larger ratio so the destination is covered; FIT takes the smaller so the source
   * fits whole. For 200x100 into 100x100, FILL gives 1.0 and FIT gives 0.5. A zero source side
   * gives Infinity or NaN from double division instead of throwing.
   */
  @JvmStatic
  public fun calculateScale(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scaleType: ScaleMode,
  ): Double {
    val scaleX = dstWidth.toDouble() / srcWidth
    val scaleY = dstHeight.toDouble() / srcHeight
    val scale = when (scaleType) {
      ScaleMode.FILL -> max(scaleX, scaleY)
      ScaleMode.FIT -> min(scaleX, scaleY)
    }
    return scale
  }

  /**
   * The target is the fixed service name, plus "(url)" only when requestUrl is non-null and
   * non-blank, joined by a space. The IOException is kept as the cause.
   */
  @JvmStatic
  public fun createConnectionException(e: IOException, requestUrl: String?): ConnectionException {
    val suffix = "($requestUrl)"
    val target = listOfNotNull("Stripe", if (requestUrl == null || requestUrl.isBlank()) null else suffix)
      .joinToString(" ")
    return ConnectionException(
      "IOException during API request to $target: ${e.message}. Please check your internet connection and try again. If this problem persists, you should check Stripe's service status at https://twitter.com/stripestatus, or let us know at support@stripe.com.",
      e,
    )
  }

  /**
   * Top-aligns content in a full-width, 20.dp-padded column whose children are centred
   * horizontally, inside a Box that uses the container modifier.
   */
  @Composable
  @JvmStatic
  public fun LayoutWithContent(
    content: @Composable ColumnScope.() -> Unit,
  ) {
    Box(modifier = Modifier.container(rememberContainerState()), contentAlignment = Alignment.TopStart) {
      Column(
        modifier = Modifier.fillMaxWidth(1f).padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content)
    }
  }

  /**
   * API 30 and above delegate to WindowBarsApi. Older versions set or clear three layout flags on
   * the decor view, leaving its other visibility bits intact.
   */
  @JvmStatic
  public fun setSystemBarsVisible(window: Window, visible: Boolean) {
    if (Build.VERSION.SDK_INT >= 35) {
      WindowBarsApi.applyApi35(window, visible)
    } else if (Build.VERSION.SDK_INT >= 30) {
      WindowBarsApi.applyApi30(window, visible)
    } else {
      val decorView = window.decorView
      val uiVisibility = decorView.systemUiVisibility
      val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      decorView.systemUiVisibility = if (visible) uiVisibility and flags.inv() else uiVisibility or flags
    }
  }

  /**
   * For PUBLICATION and THREAD_UNSAFE, the instance is built first and then given its initializer,
   * with storedValue set to the UninitializedValue marker.
   */
  @JvmStatic
  public fun <T> createLazy(
    mode: LazyMode,
    initializer: () -> T,
  ): LazyValue<T> = when (mode) {
    LazyMode.SYNCHRONIZED -> SynchronizedLazy(initializer)
    LazyMode.PUBLICATION -> {
      val instance = SafePublicationLazy<T>()
      instance.initializer = initializer
      instance.storedValue = UninitializedValue
      instance
    }
    LazyMode.THREAD_UNSAFE -> {
      val instance = UnsafeLazy<T>()
      instance.initializer = initializer
      instance.storedValue = UninitializedValue
      instance
    }
  }

  /**
   * Always uses the synchronized variant.
   */
  @JvmStatic
  public fun <T> lazy(initializer: () -> T): SynchronizedLazy<T> = SynchronizedLazy(initializer)

  /**
   * composed gives each use site its own remembered MutableInteractionSource. The named
   * interactionSource and indication arguments make the inner call resolve to the foundation
   * overload instead of this one, and a null indication removes the press visual.
   */
  @JvmStatic
  public fun Modifier.clickable(
    enabled: Boolean,
    onClick: () -> Unit,
  ): Modifier = composed {
    clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      enabled = enabled,
      onClick = onClick,
    )
  }

  /**
   * Least-squares polynomial fit of degree at most 2, solved through a Gram-Schmidt QR decomposition.
   */
  @JvmStatic
  public fun fitPolynomial(
    x: FloatArray,
    y: FloatArray,
    numPoints: Int,
    outCoeffs: FloatArray,
  ) {
    // The degree is capped at numPoints - 1, so one point fits a constant and two points fit a
    // line. outCoeffs needs maxDegree + 1 slots, and higher slots are left untouched.
    if (numPoints == 0) Preconditions.fail("At least one point must be provided")
    var maxDegree = 2
    if (maxDegree >= numPoints) maxDegree = numPoints - 1
    val powerMatrix = Array(maxDegree + 1) { FloatArray(numPoints) }
    // Row k of powerMatrix holds x to the power k for each point.
    for (col in 0..<numPoints) {
      powerMatrix[0][col] = 1f
      for (row in 1..maxDegree) {
        powerMatrix[row][col] = powerMatrix[row - 1][col] * x[col]
      }
    }
    val orthogonalBasis = Array(maxDegree + 1) { FloatArray(numPoints) }
    val upperTriangle = Array(maxDegree + 1) { FloatArray(maxDegree + 1) }
    for (row in 0..maxDegree) {
      val b1 = orthogonalBasis[row]
      val b2 = powerMatrix[row]
      System.arraycopy(b2, 0, b1, 0, numPoints)
      // Subtracts the projection onto each earlier basis vector, making this row orthogonal to
      // them.
      for (row2 in 0..<row) {
        val b3 = orthogonalBasis[row2]
        val dotProduct1 = dotProduct(b1, b3)
        for (col in 0..<numPoints) {
          b1[col] -= b3[col] * dotProduct1
        }
      }
      val magnitude = sqrt(dotProduct(b1, b1))
      // The 0.000001 floor avoids dividing by zero when the row collapses, for example with
      // repeated x values.
      val b = max(0.000001f, magnitude)
      val norm = 1f / b
      for (col in 0..<numPoints) {
        b1[col] *= norm
      }
      // Fills row R of the upper-triangular factor: zero left of the diagonal, otherwise the basis
      // vector's dot product with each power row.
      val b4 = upperTriangle[row]
      for (row3 in 0..maxDegree) {
        b4[row3] = if (row3 < row) {
          0f
        } else {
          dotProduct(b1, powerMatrix[row3])
        }
      }
    }
    // Back substitution from the highest degree down, so each higher coefficient is already
    // solved. For x = [0,1] and y = [1,3] this gives outCoeffs [1,2], i.e. y = 1 + 2x.
    for (row in maxDegree downTo 0) {
      var dotProduct1 = dotProduct(orthogonalBasis[row], y)
      val b2 = upperTriangle[row]
      for (row2 in maxDegree downTo row + 1) {
        val b = b2[row2]
        val b0 = outCoeffs[row2]
        dotProduct1 -= b * b0
      }
      outCoeffs[row] = dotProduct1 / b2[row]
    }
  }

  /**
   * The length is taken from a, so b must be at least as long as a.
   */
  @JvmStatic
  public fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0f
    for (i in a.indices) {
      sum += a[i] * b[i]
    }
    return sum
  }

  /**
   * A null lookup result gives null; otherwise the found value is cast to SerializedClassData.
   */
  @JvmStatic
  public fun TaggedDelegate.findSerializedClassData(classId: VisitorKey, jvmMetadataVersion: MetadataVersion): SerializedClassData? =
    findKotlinClass(classId, jvmMetadataVersion)?.value as SerializedClassData?
}
