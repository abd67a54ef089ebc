/*
 * Declares an abstract contract for a component that exposes Compose modifiers, a measurer and a
 * controller, and takes index, depth and enabled settings. Its companion gathers static helpers
 * for member keys, a selection modifier, tagged Android logging, hit tests, cursor moves through
 * transformed text, timestamps, Failure wrapping, user conversion and exception mapping. The
 * helpers keep no state of their own; only transformOffset reads and writes caller-owned state,
 * the anchor inside its TextInsertion argument.
 */
package app.messaging4

import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.SwitchRow
import branches.UnexpectedBranchException
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.messaging.common.model.SystemUser
import com.calvavex.messaging.common.model.User
import errors.ApiErrorException
import errors.WrappedCancellation
import failures.WrappedThrowable
import geometry.Rect2
import holders.DensityHolder
import holders.SelectionOwner
import java.io.IOException
import keys.MethodKey
import layout.LayoutDirection
import members.MemberRef
import offsets.PackedOffsets
import options.OptionalUtils
import org.json.JSONException
import results.Failure
import selection.SelectionModifierElement
import selection.SelectionRegistry
import shapes.ShapeBuilder
import state.ObservableState
import text.SizeUtils
import text.TypographyStyle
import time.Timestamp
import transform.AnchorSide
import transform.LayoutSnapshot
import transform.OffsetTransforms
import transform.RealmManager
import transform.TextInsertion
import transform.TypedValue2
import ui.FieldRef
import ui.MethodRef

abstract class MessagingHelpers {
    abstract fun getModifier(): Modifier

    abstract fun getMeasurer(): ShapeBuilder

    abstract val contentModifier: Modifier

    abstract fun getController(): TypographyStyle

    abstract fun setIndex(index: Int)

    abstract fun isActive(): Boolean

    open fun onStateChanged(requiresMeasurement: Boolean) {}

    abstract fun setEnabled(enabled: Boolean)

    abstract fun reset()

    abstract fun setDepth(parentDepth: Int)

    companion object {
        @JvmStatic
        fun methodKey(v: MemberRef): MethodKey =
            when (v) {
                is FieldRef -> MethodKey("${v.name}${v.desc}")
                is MethodRef -> MethodKey("${v.name}#${v.desc}")
                else -> throw UnexpectedBranchException(0)
            }

        @JvmStatic
        @Composable
        fun createModifier(
            modifier: Modifier,
            selectionRegistrar: SelectionRegistry?,
            selectionManager: SelectionOwner,
            supportsTouch: Boolean,
            layoutDirection: LayoutDirection,
            density: DensityHolder,
            enabled: Boolean,
        ): Modifier {
            if (!enabled) {
                return modifier
            }
            // Keyed on the five selection inputs, so the element is rebuilt only when one of them
            // changes; modifier and enabled are not keys.
            val selectionElement =
                remember(
                    selectionRegistrar,
                    selectionManager,
                    supportsTouch,
                    layoutDirection,
                    density,
                ) {
                    SelectionModifierElement(
                        selectionRegistrar,
                        selectionManager,
                        supportsTouch,
                        layoutDirection,
                        density,
                    )
                }
            return modifier.then(selectionElement)
        }

        // Before API 26 log tags may not be longer than 23 characters.
        @JvmStatic
        fun logTag(tag: String): String {
            // The prefix counts toward the limit: tag ConversationListAdapter makes a 32-character
            // string cut to its first 23 characters, while API 26 and later get it whole.
            if (Build.VERSION.SDK_INT < 26) {
                val prefixedTag = "TRuntime.$tag"
                return if (prefixedTag.length > 23) prefixedTag.substring(0, 23) else prefixedTag
            }
            return "TRuntime.$tag"
        }

        @JvmStatic
        fun logDebug(
            tag: String,
            format: String,
            arg: Any?,
        ) {
            val logTag = logTag(tag)
            // Level 3 is Log.DEBUG; formatting happens only after the tag proves loggable, so
            // disabled logging skips String.format.
            if (Log.isLoggable(logTag, 3)) {
                val message = format.format(arg)
                Log.d(logTag, message)
            }
        }

        @JvmStatic
        fun logError(
            e: Exception,
            tag: String,
            message: String,
        ) {
            val logTag = logTag(tag)
            if (Log.isLoggable(logTag, 6)) {
                Log.e(logTag, message, e)
            }
        }

        // Every edge is inclusive, so a point exactly on a border, such as x equal to rect.right,
        // counts as inside.
        @JvmStatic
        fun rectContains(
            rect: Rect2,
            x: Float,
            y: Float,
        ): Boolean = x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y

        // Moves the offset to the next or previous boundary, taking the text transformation into account.
        @JvmStatic
        fun transformOffset(
            originalText: String,
            offset: Int,
            forward: Boolean,
            state: TextInsertion,
        ): Int {
            // SwitchRow finds the neighbouring boundary in the untransformed text and gives -1
            // when there is none, which leaves the cursor where it was.
            val originalInsertionPoint =
                if (forward) {
                    SwitchRow.nextBoundary(offset, originalText)
                } else {
                    SwitchRow.previousBoundary(offset, originalText)
                }
            if (originalInsertionPoint == -1) {
                return offset
            }

            // Maps the boundary into the transformed text as a packed pair of offsets; without a
            // layout or mapping it falls back to the collapsed pair (p, p).
            val originalRange =
                (state.layout?.value as LayoutSnapshot?)?.mapping?.mapOffset(
                    originalInsertionPoint,
                    false,
                ) ?: PackedOffsets.pack(originalInsertionPoint, originalInsertionPoint)
            // Uses the current anchor side, which the Insertion branch below rewrites, so the
            // anchor set by one call shapes the mapping on the next; without a mapping the first
            // range is reused.
            val transformedRange =
                (state.layout?.value as LayoutSnapshot?)?.mapping?.let { mapping ->
                    OffsetTransforms.mapRange(
                        originalRange,
                        mapping,
                        (state.anchor as ObservableState).value as TypedValue2,
                    )
                } ?: originalRange

            // Both ranges collapsed is Untransformed, neither is Replacement, only the transformed
            // one widened is Insertion, and only the original one widened is Deletion.
            val boundary =
                when {
                    SizeUtils.isCollapsed(originalRange) && SizeUtils.isCollapsed(transformedRange) -> RealmManager.Untransformed
                    !SizeUtils.isCollapsed(originalRange) && !SizeUtils.isCollapsed(transformedRange) -> RealmManager.Replacement
                    SizeUtils.isCollapsed(originalRange) && !SizeUtils.isCollapsed(transformedRange) -> RealmManager.Insertion
                    else -> RealmManager.Deletion
                }

            return when (boundary) {
                RealmManager.Untransformed,
                RealmManager.Deletion,
                -> originalInsertionPoint
                // A replacement is skipped whole: forward returns the lower 32 bits of the
                // transformed pair and backward the upper 32 bits.
                RealmManager.Replacement ->
                    when {
                        forward -> (transformedRange and 0xffffffffL).toInt()
                        else -> (transformedRange shr 32).toInt()
                    }
                // The cursor stops at the boundary only when it equals the half of the pair
                // checked for this direction; otherwise the offset is kept and the anchor flips.
                // Example: forward from 3 to boundary 4 with upper half 4 sets Start and returns
                // 4, but upper half 2 sets End and returns 3.
                RealmManager.Insertion ->
                    if (forward) {
                        if (originalInsertionPoint == (transformedRange shr 32).toInt()) {
                            (state.anchor as ObservableState).value = TypedValue2(AnchorSide.Start)
                            originalInsertionPoint
                        } else {
                            (state.anchor as ObservableState).value = TypedValue2(AnchorSide.End)
                            offset
                        }
                    } else if (originalInsertionPoint == (transformedRange and 0xffffffffL).toInt()) {
                        (state.anchor as ObservableState).value = TypedValue2(AnchorSide.End)
                        originalInsertionPoint
                    } else {
                        (state.anchor as ObservableState).value = TypedValue2(AnchorSide.Start)
                        offset
                    }
                else -> throw UnexpectedBranchException(0)
            }
        }

        // System.nanoTime has no fixed origin, so these timestamps only compare with each other
        // within one process run.
        @JvmStatic
        fun createTimestamp(): Timestamp = Timestamp(System.nanoTime())

        // Any non-Failure value, null included, passes without effect; a Failure rethrows the
        // exception it wraps, undoing toFailure.
        @JvmStatic
        fun throwIfFailure(value: Any?) {
            if (value is Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun toFailure(exception: Throwable): Failure = Failure(exception)

        // Copies each field one by one; the system-user flag comes from the runtime type and the
        // away flag goes through OptionalUtils.convert.
        @JvmStatic
        fun toMessagingUser(user: User): MessagingUser {
            val messagingUser = MessagingUser()
            messagingUser.setUserId(user.getId())
            messagingUser.setName(user.getName())
            messagingUser.setExternalScope(user.getExternalScope())
            messagingUser.setExternalId(user.getExternalId())
            messagingUser.setOrganizationId(user.getOrganizationId())
            messagingUser.setSystemUser(user is SystemUser)
            messagingUser.setAway(OptionalUtils.convert(user.isAway()))
            messagingUser.setAwayMessage(user.getAwayMessage())
            return messagingUser
        }

        // Already converted exceptions are returned as they are, so they are never wrapped twice;
        // IOExceptions go to NetworkErrors, an IllegalArgumentException becomes an
        // ApiErrorException carrying its message and cause, and anything else is wrapped in
        // WrappedThrowable.
        @JvmStatic
        fun toApiException(throwable: Throwable): WrappedCancellation =
            when {
                throwable is WrappedCancellation -> throwable
                throwable is JSONException -> WrappedThrowable(throwable)
                throwable is IOException ->
                    NetworkErrors.fromIOException(throwable, null)
                throwable is IllegalArgumentException ->
                    ApiErrorException(0, 7, null, throwable.message, throwable, null)
                else -> WrappedThrowable(throwable)
            }
    }
}
