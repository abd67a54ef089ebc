/*
 * Runs one of eight callback bodies, chosen by `branch`, and casts the argument and the three
 * captured values to whatever that body needs. Branch 0 fills an error-report map for a plugin,
 * and branch 1 stores a new text edit and reports text changes. Branch 2 paints a range highlight
 * and then the text layout, and branch 3 applies a batch of edits and passes on the result. Branch
 * 4 turns a key action into cursor, selection, clipboard, delete, newline, tab, undo and redo
 * operations on an editor state. Branch 5 layers link styles by interaction flags, branch 6 starts
 * a handle drag, and any other value handles a tap.
 */
package app.analytics2

import androidx.compose.runtime.K_2
import app.callbacks.CursorPositions
import app.callbacks.EditorState
import app.collections.StackNode
import app.draw.PaintScope
import app.editor.EditApplier
import app.editor.Function0Holder
import app.geometry.ColorAlpha
import app.input.EditCallback
import app.input.OffsetMapper
import app.input.TextCommand
import app.input.TextEdit
import app.input.TextInsert
import app.painting.LayoutPainter
import app.plugins.NamedPlugin
import app.pointer.PointerPosition
import app.selection.HandleMode
import app.selection.SelectionManager
import app.state.ValueHolder
import app.text.LinkResult
import app.text.SelectionRange
import app.text.StyledLink
import app.text.TextStyleSet
import app.textfield.AnalyticsEvent
import app.textfield.AnnotatedText
import app.textfield.FieldState
import app.textfield.InputController
import app.textfield.KeyAction
import app.textfield.ScreenFlags
import app.textfield.TextDrawer
import app.textfield.ValueListener
import app.ui2.ClickAction
import app.values.PositionValues
import kotlin.jvm.internal.Ref

/**
 * What payload, context and holder hold depends entirely on branch. A branch given values of other
 * types fails with a ClassCastException at its first cast. The fields are only read, except where
 * a branch writes through a Ref held in them.
 */
internal class PluginActionLambda(
    val payload: Any?,
    val context: Any?,
    val holder: Any?,
    val branch: Int
) : Function1<Any, Any?> {

    /**
     * The type p1 must have also depends on branch. Every path ends by returning Unit, so callers
     * get no result from any branch.
     */
    override fun invoke(p1: Any): Any? {
        when (branch) {
            0 -> {
                // The caller's map is changed in place, and any existing "error", "plugin",
                // "writekey" or "message" entries are overwritten.
                val map = p1 as MutableMap<String, String>
                map["error"] = (payload as Throwable).toString()
                val plugin = context as ConfigState
                // A NamedPlugin with a non-empty label is reported as group-label. Any other
                // plugin is reported as its type followed by its runtime class, whose toString
                // adds a "class " prefix, e.g. "X-class app.Foo".
                if (plugin is NamedPlugin && plugin.label != "") {
                    map["plugin"] = "${plugin.group}-${plugin.label}"
                } else {
                    map["plugin"] = "${plugin.type}-${plugin.javaClass}"
                }
                val pluginHolder = holder as PluginHolder
                pluginHolder.analytics.configuration
                map["writekey"] = "YOUR_SEGMENT_WRITE_KEY"
                map["message"] = "Exception executing plugin"
            }
            1 -> {
                val newTextEdit = p1 as TextEdit
                val editSlot = context as ValueHolder<TextEdit>
                val textSlot = holder as ValueHolder<String>
                val payloadCallback = payload as (String) -> Unit

                // The edit slot always takes the new edit, even when its text is unchanged, so a
                // change that only moves the selection is still stored.
                editSlot.value = newTextEdit
                // The old text is read before the slot is overwritten so the comparison below sees
                // the previous value.
                val oldText = textSlot.value
                val newValue = newTextEdit.annotated.text
                textSlot.value = newValue
                // The callback fires only when the plain text differs. For example, old "ab" and
                // new "ab" with another selection store the edit but leave the callback silent.
                if (oldText != newValue) {
                    payloadCallback(newValue)
                }
            }
            2 -> {
                val drawScope = p1 as PaintScope
                val data = payload as FieldState

                // Without a layout result nothing is drawn at all, not even the text.
                val layout = data.layoutResult()
                if (layout != null) {
                    val canvas = drawScope.context().canvas()
                    // Three highlight sources are checked in priority order: the selection
                    // preview, then the deletion preview, then the current edit's own selection.
                    // Only the first one that is not collapsed gets painted.
                    val query = (data.selectionPreview.value as SelectionRange).packed
                    val state = (data.deletionPreview.value as SelectionRange).packed
                    val color = data.highlightColor
                    // Offsets from the ranges are mapped through this mapper before they reach the
                    // layout, because the layout's path lookup takes transformed offsets.
                    val mapping = holder as OffsetMapper
                    val d = layout.result
                    val paint = data.highlightPaint

                    if (!SelectionRange.collapsed(query)) {
                        paint.setColor(color)
                        val from = mapping.toTransformed(SelectionRange.min(query))
                        val to = mapping.toTransformed(SelectionRange.max(query))
                        // When both ends map to the same transformed offset, the range covers
                        // nothing drawable and no path is drawn.
                        if (from != to) {
                            canvas.drawPath(d.pathForRange(from, to), paint)
                        }
                    } else if (!SelectionRange.collapsed(state)) {
                        // The deletion preview is tinted from the text style's own color instead
                        // of the highlight color.
                        val textColor = d.input.style.color()
                        val boxed = ColorAlpha(textColor)
                        // 16L is treated as "no color"
                        val overlay = if (textColor != 16L) boxed else null
                        // If the style carries no color, the fallback color is used as the base
                        // instead.
                        val base = overlay?.value ?: ColorAlpha.Fallback
                        // the text color at a fifth of its alpha
                        paint.setColor(ColorAlpha.withAlpha(ColorAlpha.alpha(base) * 0.2f, base))
                        val from = mapping.toTransformed(SelectionRange.min(state))
                        val to = mapping.toTransformed(SelectionRange.max(state))
                        if (from != to) {
                            canvas.drawPath(d.pathForRange(from, to), paint)
                        }
                    } else {
                        // The current edit in context is read only in this last case, when both
                        // previews are collapsed.
                        val currentValue = context as TextEdit
                        if (!SelectionRange.collapsed(currentValue.selection)) {
                            paint.setColor(color)
                            val headState = currentValue.selection
                            val from = mapping.toTransformed(SelectionRange.min(headState))
                            val to = mapping.toTransformed(SelectionRange.max(headState))
                            if (from != to) {
                                canvas.drawPath(d.pathForRange(from, to), paint)
                            }
                        }
                    }
                    // The layout is painted after the highlight, so the glyphs sit on top of the
                    // highlighted area.
                    LayoutPainter.paint(canvas, d)
                }
            }
            3 -> {
                val cb = p1 as List<*>
                val editor = holder as Ref.ObjectRef<*>
                val ed = editor.element as EditCallback?
                val state2 = (payload as EditApplier).applyAll(cb)
                // The editor reference may be unset. In that case only the listener below receives
                // the new state.
                if (ed != null) {
                    ed.updateState(null, state2)
                }
                (context as ValueListener).invoke(state2)
            }
            4 -> {
                val state = p1 as EditorState
                val command = payload as KeyAction
                val controller = context as InputController

                // Actions are matched by ordinal, so reordering KeyAction's constants changes
                // which operation each key runs.
                when (command.ordinal) {
                    0 -> {
                        // Horizontal, word, home/end and whole-text moves clear the cached column.
                        // The line and page moves (10–13 and 28–31) leave it untouched.
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            // A collapsed cursor steps one position. A selection instead collapses
                            // to its left edge on screen, which is the lower offset in
                            // left-to-right text and the higher offset otherwise. For example,
                            // selection 2..5 becomes 2 in LTR and 5 in RTL. Empty text leaves
                            // everything unchanged.
                            if (SelectionRange.collapsed(state.selection)) {
                                state.moveLeft()
                            } else if (state.isLtr()) {
                                val start = SelectionRange.min(state.selection)
                                state.setSelection(start, start)
                            } else {
                                val end = SelectionRange.max(state.selection)
                                state.setSelection(end, end)
                            }
                        }
                    }
                    // This mirrors action 0: selection 2..5 collapses to 5 in LTR text and to 2 in
                    // RTL text.
                    1 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            if (SelectionRange.collapsed(state.selection)) {
                                state.moveRight()
                            } else if (state.isLtr()) {
                                val end = SelectionRange.max(state.selection)
                                state.setSelection(end, end)
                            } else {
                                val start = SelectionRange.min(state.selection)
                                state.setSelection(start, start)
                            }
                        }
                    }
                    // Word moves follow screen direction. Here LTR text goes to the next word
                    // offset and RTL text to the previous one, and action 3 is the mirror of this.
                    2 -> {
                        val cache = state.columnState
                        cache.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.nextWordOffset()
                                    // A null offset means no word boundary was returned, and the
                                    // cursor stays where it is.
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            } else {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.previousWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        val cache = state.columnState
                        cache.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.previousWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            } else {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.nextWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            }
                        }
                    }
                    // Paragraph and plain line start/end moves delegate entirely, so empty-text
                    // and column handling is whatever those methods do.
                    4 -> state.moveToNextParagraph()
                    5 -> state.moveToPreviousParagraph()
                    6 -> state.moveToLineStart()
                    7 -> state.moveToLineEnd()
                    8 -> {
                        // This is the visual home key: line start in LTR text and line end in RTL.
                        // Action 9 is its mirror.
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) state.moveToLineStart() else state.moveToLineEnd()
                        }
                    }
                    9 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) {
                                state.moveToLineEnd()
                            } else {
                                state.moveToLineStart()
                            }
                        }
                    }
                    // Line moves need both non-empty text and a layout, otherwise the cursor stays
                    // put. lineOffset receives -1 to move up and 1 to move down.
                    10 -> if (state.annotated.text.length > 0) {
                        val layout = state.layout
                        if (layout != null) {
                            val next = state.lineOffset(layout, -1)
                            state.setSelection(next, next)
                        }
                    }
                    11 -> if (state.annotated.text.length > 0) {
                        val layout = state.layout
                        if (layout != null) {
                            val next = state.lineOffset(layout, 1)
                            state.setSelection(next, next)
                        }
                    }
                    // Page moves read layoutProxy rather than layout, and step -1 or 1 page from
                    // the current position.
                    12 -> if (state.annotated.text.length > 0) {
                        val layout = state.layoutProxy
                        if (layout != null) {
                            val next = state.pageOffset(layout, -1)
                            state.setSelection(next, next)
                        }
                    }
                    13 -> if (state.annotated.text.length > 0) {
                        val layout = state.layoutProxy
                        if (layout != null) {
                            val next = state.pageOffset(layout, 1)
                            state.setSelection(next, next)
                        }
                    }
                    14 -> {
                        state.columnState.column = null
                        // Action 14 jumps to offset 0, and action 15 jumps to the text length,
                        // e.g. "hello" puts the cursor at 5.
                        if (state.annotated.text.length > 0) state.setSelection(0, 0)
                    }
                    15 -> {
                        state.columnState.column = null
                        val len = state.annotated.text.length
                        if (len > 0) state.setSelection(len, len)
                    }
                    // The clipboard actions go straight to the controller's selection manager, and
                    // copy is called with false.
                    16 -> controller.selectionManager.copy(false)
                    17 -> controller.selectionManager.paste()
                    18 -> controller.selectionManager.cut()
                    19 -> {
                        // The delete commands are built from the current state. A null result
                        // applies nothing, and otherwise the commands go through the controller
                        // like any other edit.
                        val s = state.commandsFor(AnnotatedText.DeleteBackward)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    20 -> {
                        val s = state.commandsFor(AnnotatedText.DeleteForward)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    21 -> {
                        val s = state.commandsFor(AnnotatedText.DeleteWordBackward)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    22 -> {
                        val s = state.commandsFor(AnnotatedText.DeleteWordForward)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    23 -> {
                        val s = state.commandsFor(AnnotatedText.DeleteToLineStart)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    24 -> {
                        val s = state.commandsFor(AnnotatedText.DeleteToLineEnd)
                        if (s != null) {
                            controller.applyCommands(s)
                        }
                    }
                    25 -> {
                        state.columnState.column = null
                        val len = state.annotated.text.length
                        // Select-all spans 0 to length, e.g. 0..5 for "hello". Empty text keeps
                        // the current selection.
                        if (len > 0) state.setSelection(0, len)
                    }
                    // The extending variants (26–41) run the same move as their plain counterparts
                    // and then call extendSelection. It is called even when the move was skipped
                    // for empty text or a missing layout.
                    26 -> {
                        state.moveLeft()
                        state.extendSelection()
                    }
                    27 -> {
                        state.moveRight()
                        state.extendSelection()
                    }
                    28 -> {
                        if (state.annotated.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val next = state.lineOffset(layout, -1)
                                state.setSelection(next, next)
                            }
                        }
                        state.extendSelection()
                    }
                    29 -> {
                        if (state.annotated.text.length > 0) {
                            val layout = state.layout
                            if (layout != null) {
                                val next = state.lineOffset(layout, 1)
                                state.setSelection(next, next)
                            }
                        }
                        state.extendSelection()
                    }
                    30 -> {
                        if (state.annotated.text.length > 0) {
                            val layout = state.layoutProxy
                            if (layout != null) {
                                val next = state.pageOffset(layout, -1)
                                state.setSelection(next, next)
                            }
                        }
                        state.extendSelection()
                    }
                    31 -> {
                        if (state.annotated.text.length > 0) {
                            val layout = state.layoutProxy
                            if (layout != null) {
                                val next = state.pageOffset(layout, 1)
                                state.setSelection(next, next)
                            }
                        }
                        state.extendSelection()
                    }
                    32 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            state.setSelection(0, 0)
                        }
                        state.extendSelection()
                    }
                    33 -> {
                        state.columnState.column = null
                        val len = state.annotated.text.length
                        if (len > 0) state.setSelection(len, len)
                        state.extendSelection()
                    }
                    34 -> {
                        val cache = state.columnState
                        cache.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.previousWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            } else {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.nextWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            }
                        }
                        state.extendSelection()
                    }
                    35 -> {
                        val cache = state.columnState
                        cache.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.nextWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            } else {
                                cache.column = null
                                if (state.annotated.text.length > 0) {
                                    val idx = state.previousWordOffset()
                                    if (idx != null) {
                                        val pos = idx.toInt()
                                        state.setSelection(pos, pos)
                                    }
                                }
                            }
                        }
                        state.extendSelection()
                    }
                    36 -> {
                        state.moveToNextParagraph()
                        state.extendSelection()
                    }
                    37 -> {
                        state.moveToPreviousParagraph()
                        state.extendSelection()
                    }
                    38 -> {
                        state.moveToLineStart()
                        state.extendSelection()
                    }
                    39 -> {
                        state.moveToLineEnd()
                        state.extendSelection()
                    }
                    40 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) state.moveToLineStart() else state.moveToLineEnd()
                        }
                        state.extendSelection()
                    }
                    41 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            if (state.isLtr()) state.moveToLineEnd() else state.moveToLineStart()
                        }
                        state.extendSelection()
                    }
                    42 -> {
                        state.columnState.column = null
                        if (state.annotated.text.length > 0) {
                            // For example, a packed value whose low half holds 7 places the cursor
                            // at 7 regardless of the high half.
                            val v = state.selection
                            // low 32 bits of the packed range
                            val end = (v and 0xFFFFFFFF).toInt()
                            state.setSelection(end, end)
                        }
                    }
                    43 -> {
                        // In a single-line field Enter fires the field's IME action with the
                        // controller's action. Otherwise it inserts a newline as an ordinary edit.
                        if (controller.singleLine) {
                            controller.fieldState.onImeAction.invoke(TextCommand(controller.imeAction))
                        } else {
                            controller.applyCommands(listOf(TextInsert("\n", 1)))
                        }
                    }
                    44 -> {
                        // In a single-line field Tab inserts nothing and sets the flag held in
                        // holder to false for the caller to read. Otherwise it inserts a tab
                        // character.
                        if (controller.singleLine) {
                            (holder as Ref.BooleanRef).element = false
                        } else {
                            controller.applyCommands(listOf(TextInsert("\t", 1)))
                        }
                    }
                    45 -> {
                        // Undo first records the current text and selection, so the latest state
                        // is on the undo stack before popping.
                        val undoable = controller.history
                        if (undoable != null) {
                            val pos = state.selection
                            val text = state.annotated
                            undoable.record(state.value.copy(text, pos))
                        }
                        val history = controller.history
                        if (history != null) {
                            var restored: TextEdit? = null
                            // undo: the top entry moves onto the redo stack
                            val top = history.undoStack
                            // Undo needs at least two entries: the top, which is the current
                            // state, and the one below it, which is restored. With a single entry
                            // nothing changes and no listener is called. storedChars drops by the
                            // popped entry's text length, e.g. 5 for "hello".
                            if (top != null) {
                                val next = top.next as StackNode?
                                if (next != null) {
                                    history.undoStack = next
                                    history.storedChars -= (top.value as TextEdit).annotated.text.length
                                    val current = top.value as TextEdit
                                    val redo = history.redoStack
                                    history.redoStack = StackNode(3, redo, current)
                                    restored = next.value as TextEdit
                                }
                            }
                            if (restored != null) {
                                // onValueChange is invoked only when an entry was actually
                                // restored.
                                controller.onValueChange.invoke(restored)
                            }
                        }
                    }
                    46 -> {
                        val undoable = controller.history
                        if (undoable != null) {
                            var restored: TextEdit? = null
                            // redo: the top entry moves back onto the undo stack
                            val top = undoable.redoStack
                            if (top != null) {
                                undoable.redoStack = top.next as StackNode?
                                val current = top.value as TextEdit
                                val undo = undoable.undoStack
                                undoable.undoStack = StackNode(3, undo, current)
                                val stored = undoable.storedChars
                                undoable.storedChars = current.annotated.text.length + stored
                                restored = top.value as TextEdit
                            }
                            if (restored != null) {
                                controller.onValueChange.invoke(restored)
                            }
                        }
                    }
                }
            }
            5 -> {
                val info = p1 as TextDrawer
                val linkResult = context as LinkResult
                val link = linkResult.item as StyledLink

                // Styles are layered in order: base, then focused, then hovered, then pressed,
                // each later layer merged over the earlier result. A state style is taken only
                // when its bit is set in flags.y(): 1 for focused, 2 for hovered, 4 for pressed.
                // For example, 5 selects the focused and pressed styles but not the hovered one.
                val baseStyle = link.styles()?.style
                val flags = (holder as ScreenFlags).flags as K_2

                var linkStyle: TextStyleSet? = if ((flags.y() and 1) != 0) link.styles()?.focusedStyle else null
                if (baseStyle != null) {
                    linkStyle = baseStyle.merge(linkStyle)
                }

                var hoveredStyle: TextStyleSet? = if ((flags.y() and 2) != 0) link.styles()?.hoveredStyle else null
                if (linkStyle != null) {
                    hoveredStyle = linkStyle.merge(hoveredStyle)
                }

                var pressedStyle: TextStyleSet? = null
                if ((flags.y() and 4) != 0) {
                    pressedStyle = link.styles()?.pressedStyle
                }

                if (hoveredStyle != null) {
                    pressedStyle = hoveredStyle.merge(pressedStyle)
                }

                // The final style covers only the link's start..end range. When every layer is
                // null, no style is added.
                if (pressedStyle != null) {
                    info.builder.addStyle(pressedStyle, linkResult.start, linkResult.end)
                }
            }
            6 -> {
                val manager = context as SelectionManager
                // The drag start is the adjusted cursor position taken from the current selection,
                // stored in the payload Ref for later use.
                val start = CursorPositions.adjust(manager.currentValue().selection())
                val dragStart = payload as Ref.LongRef
                dragStart.element = start
                (holder as Ref.LongRef).element = 0L
                manager.dragging.value = true
                val result = manager.coordinates()
                // If coordinates are unavailable, a fixed packed value is used instead of a window
                // position.
                val after = result?.toWindow(0L) ?: 0x7FC00000_7FC00000L
                manager.handlePosition.value = PointerPosition(after)
                // The handle is updated only after the dragging flag and handle position are set,
                // using the stored start.
                manager.updateHandle(AnalyticsEvent.Cursor, dragStart.element)
            }
            else -> {
                val position = (p1 as PointerPosition).packed
                (payload as ClickAction).invoke()
                val manager = context as SelectionManager

                if (manager.enabled && manager.editable) {
                    // Only an unfocused field runs holder's function, and it is made active only
                    // if it already has text. A focused field skips both steps.
                    if (!manager.focused) {
                        (holder as Function0Holder).invoke()
                        if (manager.textState.currentText().text.length > 0) {
                            manager.setActive(true)
                        }
                    }
                    manager.setHandleMode(HandleMode.None)
                    val mapper = manager.positionMapper
                    // The tap position is turned into a text offset, snapped, and applied as the
                    // new cursor after the handle mode is cleared.
                    SelectionManager.applyPosition(manager, PositionValues.snap(mapper, mapper.offsetAt(position)))
                }
            }
        }
        return Unit
    }
}
