/*
 * Stateless static helpers for composable code: running a content applier between two composer
 * calls, passing booleans to a ComposerImpl, making node wrappers and property handles, joining
 * mixed values into strings, and building small lists and single-entry maps. The only shared state
 * is what callers pass in. Several helpers change a given composer, builder or iterator in place,
 * so the order of calls at the call site matters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.ComposerImpl
import androidx.recyclerview.widget.RecyclerView
import collections.CollectionUtils
import collections.MapUtils
import composables.ComposeNodeApplier
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.functions.ComposeLayoutNodeKey
import pairs.NameValuePair
import platform.LayoutOwner
import ranges.IntStepRange
import reflection.PropertyHandle
import runtime.ComposeNodeSetter
import runtime.NodeWrapper
import visitors.VisitorContext
import visitors.VisitorNode

object ComposeHelpers {
    @JvmStatic
    fun invokeContent(
        startRestartGroup: Int,
        content: ComposeNodeApplier,
        wrapped: NodeWrapper<*>,
        c: ComposerImpl,
        endRestartGroup: Int,
    ) {
        // The content runs first, with startRestartGroup as its third argument, and T gets
        // endRestartGroup only after the content returns, so the two ints reach the composer on
        // either side of it.
        content.invoke(wrapped, c, startRestartGroup)
        c.T(endRestartGroup)
    }

    @JvmStatic
    fun recordBooleans(c: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        // The four values go to p in parameter order, first to fourth, so swapping arguments at a
        // call site changes what the composer receives.
        c.p(first)
        c.p(second)
        c.p(third)
        c.p(fourth)
    }

    @JvmStatic
    fun throwIfNotNull(`object`: Any?) {
        // Any non-null argument, of whatever type, raises a ClassCastException; null returns with
        // no effect.
        if (`object` != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = buildString {
        append(first)
        append(second)
        append(third)
    }

    @JvmStatic
    fun roundSum(first: Float, second: Float, factor: Float): Int {
        // The sum is scaled before rounding, and Math.round on a Float rounds half up: (1 + 0.5) *
        // 3 = 4.5 gives 5, while a product of -2.5 gives -2.
        return Math.round((first + second) * factor)
    }

    @JvmStatic
    fun createWrapper(
        c: ComposerImpl,
        owner: LayoutOwner,
        token: ComposeLayoutNodeKey,
        nodeComposer: ComposerImpl,
    ): NodeWrapper<*> {
        // The setter runs and o() is called on c before the wrapper exists; the wrapper holds
        // nodeComposer, not c, and the two may differ.
        ComposeNodeSetter.set(c, owner, token)
        c.o()
        return NodeWrapper<Any?>(nodeComposer)
    }

    @JvmStatic
    fun reflectedFunction(
        cls: Class<*>,
        getterName: String,
        signature: String,
        fieldId: Int,
        factory: kotlin.jvm.internal.D_2,
    ): PropertyHandle {
        // Builds a q_2 from the class, getter name, signature and fieldId exactly as passed, and
        // returns whatever factory.e produces for it.
        return factory.e(
            kotlin.jvm.internal.q_2(
                cls,
                getterName,
                signature,
                fieldId,
            )
        )
    }

    @JvmStatic
    fun recordBooleansAndGet(
        c: ComposerImpl,
        first: Boolean,
        second: Boolean,
        third: Boolean,
        fourth: Boolean,
    ): androidx.compose.runtime.A_2? {
        c.p(first)
        c.p(second)
        c.p(third)
        c.p(fourth)
        return c.s()
    }

    @JvmStatic
    fun nextCastException(
        iter: Iterator<*>,
    ): ClassCastException {
        // next() advances the caller's iterator by one and throws if it is exhausted. A null
        // element fails at !! with a NullPointerException. Otherwise the element's class is read
        // and a fresh ClassCastException is returned, not thrown, so the caller decides whether to
        // throw it.
        val item = iter.next()
        item!!::class.java
        return ClassCastException()
    }

    @JvmStatic
    fun concatLong(value: Long, prefix: String): String = buildString {
        // The prefix comes first even though it is the second parameter: concatLong(42, "id=")
        // gives "id=42".
        append(prefix)
        append(value)
    }

    @JvmStatic
    fun appendLongAndString(value: Long, text: String, builder: StringBuilder): String {
        // The caller's builder is changed in place, and its whole content is returned, including
        // anything it held before: a builder holding "x", given 7 and "ms", returns "x7ms".
        builder.append(value)
        builder.append(text)
        return builder.toString()
    }

    @JvmStatic
    fun appendRecyclerInfo(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.C())
        return builder.toString()
    }

    @JvmStatic
    fun concatClass(value: Class<*>, str: String): String {
        // Class.toString adds "class " or "interface ", so (String::class.java, "type: ") gives
        // "type: class java.lang.String".
        return StringBuilder(str).append(value).toString()
    }

    @JvmStatic
    fun concatMixed(
        first: String,
        firstNumber: Int,
        second: String,
        secondNumber: Int,
        third: String,
    ): String {
        return buildString {
        append(first);
        append(firstNumber);
        append(second);
        append(secondNumber);
        append(third)
    }}

    @JvmStatic
    fun concatFragment(
        prefix: String,
        fragment: androidx.fragment.app.A_2?,
        suffix: String,
    ): String = buildString {
        append(prefix)
        // A null fragment is appended as the text "null" rather than skipped.
        append(fragment)
        append(suffix)
    }

    @JvmStatic
    fun concat2(first: String, second: String): String {
        return first.plus(second)
    }

    @JvmStatic
    fun concat3Plain(first: String, second: String, third: String): String {
        return first + second + third
    }

    @JvmStatic
    fun concatDecoder(prefix: String, decoder: Decoder): String = buildString {
        append(prefix)
        append(decoder)
    }

    @JvmStatic
    fun concatEncoder(prefix: String, encoder: Encoder): String = buildString {
        append(prefix)
        append(encoder)
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, intValue: Int, text: String): String {
        builder.append(intValue)
        builder.append(text)
        return builder.toString()
    }

    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, text: String, char: Char): String {
        builder.append(text)
        builder.append(char)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndChar(builder: StringBuilder, boolValue: Boolean, char: Char): String {
        builder.append(boolValue)
        builder.append(char)
        return builder.toString()
    }

    @JvmStatic
    fun newBuilderIntStrings(intValue: Int, text1: String, text2: String): StringBuilder {
        // text1 opens the builder, and the number sits between the two strings: (5, "[", "]")
        // yields "[5]".
        return StringBuilder(text1).append(intValue).append(text2)
    }

    @JvmStatic
    fun newBuilder(str: String): StringBuilder {
        return StringBuilder().append(str)
    }

    @JvmStatic
    fun newBuilderTwo(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun intRangeList(first: Int, last: Int, step: Int): List<*> {
        return CollectionUtils.toList(IntStepRange(first, last, step))
    }

    @JvmStatic
    fun singletonMap(key: String, value: String): Map<*, *> {
        return MapUtils.singletonMap(NameValuePair(key, value))
    }

    @JvmStatic
    fun singletonMapOf(key: String, value: Map<*, *>?): Map<*, *> {
        return MapUtils.singletonMap(NameValuePair(key, value))
    }

    @JvmStatic
    fun requireBoth(
        first: VisitorNode,
        label: String,
        second: VisitorNode,
        description: String,
    ): VisitorContext {
        return second.context()
    }
}
