/*
 * Replays a call to SlotSurfaces.SlotSurface with the arguments captured at construction, so
 * Compose can rerun it with a new Composer. The stored changedFlags, with bit 1 ORed in, go
 * through ChangedFlags.update first. The incoming p2 does not affect the flags.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import runtime.ChangedFlags

class SurfaceLambda(
	@JvmField val content: ComposableBlock,
	@JvmField val modifier: Modifier,
	@JvmField val leading: Function2<*, *, *>,
	@JvmField val trailing: Function2<*, *, *>,
	@JvmField val shape: Shape,
	@JvmField val containerColor: Long,
	@JvmField val contentColor: Long,
	@JvmField val changedFlags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as Composer
		(p2 as Number).toInt()
		val changed = ChangedFlags.update(1 or changedFlags)
		SlotSurfaces.SlotSurface(
			content,
			modifier,
			leading,
			trailing,
			shape,
			containerColor,
			contentColor,
			composer,
			changed,
		)
		return Unit
	}
}
