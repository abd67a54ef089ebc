/*
 * Holds static helpers for the payment UI, gathered in the companion of an abstract deep-link
 * target. The Compose part builds menus: LogoutOptions passes a fixed list to ItemList, and
 * ItemList renders each entry through TextItem as a clickable row that reports the pressed item
 * back. LinkPaymentContent shows Link content only once its launcher reports a launch state. The
 * other helpers stand alone: they pick lazy-layout indices to keep composed, check a component
 * graph for duplicate providers and cycles, measure the distance from a point to a rectangle,
 * convert drawables, durations and names, and look up a cached component under a shared lock.
 */
package paymentui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import apptheme.AppTheme
import beyondbounds.BeyondBoundsInfo
import deeplink.DeepLinkTarget
import descriptors.FunctionLike
import geometry.containsPoint
import app.injection2.AppComponent
import injection.ClickAction
import app.util.UniqueIdRegistry
import jvmnames.JvmNames
import lazykeys.findIndexByKey
import lazylayout.ItemProvider
import lazylayout.PinnedItemList
import linkargs.LinkArgs
import linkflow.FormSectionModel
import linkui.LinkContent
import linkui.LinkViewModel
import linkui.LinkViewModelFactory
import logoutmenu.CancelItem
import logoutmenu.LogoutItem
import logoutmenu.LogoutMenuItem
import mapping.ClassMapping
import resolve.DescriptorNames
import retry.RetryPolicy
import theme.LinkTheme
import time.Duration
import typeconfig.TypeMappingConfig
import typemapping.TimestampParser
import kotlin.math.round
import kotlin.math.roundToLong

abstract class PaymentUiUtils(data: Uri?) : DeepLinkTarget
{

	init
	{
		data?.getQueryParameter("page")
	}

	companion object
	{
		@Composable
		@JvmStatic
		fun TextItem(
			item: RetryPolicy,
			modifier: Modifier
		)
		{
			Row(
				modifier = modifier
					.height(LinkTheme.menuItemHeight)
					.fillMaxWidth(),
				verticalAlignment = Alignment.CenterVertically
			) {
				// The item's retryCount is used as a string resource id, so it must name a valid
				// string resource.
				val text = stringResource(id = item.retryCount)
				// A retryable item is drawn in the theme's accent color. Any other item keeps
				// Color.Unspecified, so Text falls back to its default color.
				val color = when (item.isRetryable)
				{
					true -> LinkTheme.colors.accentText
					else -> Color.Unspecified
				}

				Text(
					text = text,
					modifier = Modifier.padding(horizontal = LinkTheme.horizontalPadding),
					color = color
				)
			}
		}

		@Composable
		@JvmStatic
		fun LinkPaymentContent(
			linkPaymentLauncher: FormSectionModel,
			linkArgs: LinkArgs,
			modifier: Modifier
		)
		{
			// When there is no launch state, nothing is composed.
			val config = linkPaymentLauncher.launchState()
			if (config != null)
			{
				// viewModel() returns the model already held by the current owner, so the
				// factory's configuration only takes effect when the model is first created.
				val linkViewModel: LinkViewModel = viewModel(
					factory = LinkViewModelFactory(config.configuration)
				)
				// The empty string is shown until textFlow emits its first value.
				val text = linkViewModel.textFlow.collectAsState("")

				AppTheme {
					LinkContent(modifier, text.value, linkViewModel, linkArgs)
				}
			}
		}

		@Composable
		@JvmStatic
		fun LogoutOptions(
			onLogoutClick: () -> Unit,
			onCancelClick: () -> Unit
		)
		{
			val options = listOf<LogoutMenuItem>(LogoutItem, CancelItem)
			// Only the two known items trigger a callback; any other item is ignored.
			ItemList(options) { item ->
				when (item)
				{
					LogoutItem -> onLogoutClick()
					CancelItem -> onCancelClick()
				}
			}
		}

		@Composable
		@JvmStatic
		fun ItemList(
			items: List<RetryPolicy>,
			onItemPress: (RetryPolicy) -> Unit
		)
		{
			// The vertical padding applies once around the whole column, not to each row.
			val modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)

			Column(modifier) {
				items.forEach { item ->
					TextItem(
						item,
						Modifier.clickable { onItemPress(item) }
					)
				}
			}
		}

		@JvmStatic
		fun roundToTwoPlaces(x: Double): Double
		{
			var multiplier = 1.0f
			// Two passes leave multiplier at 100. For example, 1.2345 becomes 123.45, rounds to
			// 123 and gives back 1.23.
			repeat(2) { multiplier *= 10 }
			return round(x * multiplier) / multiplier
		}

		// Returns the indices of pinned items lying outside the beyond-bounds range,
		// followed by every index of that range.
		@JvmStatic
		fun collectVisibleIndices(
			itemProvider: ItemProvider,
			pinnedItemList: PinnedItemList,
			beyondBoundsInfo: BeyondBoundsInfo
		): List<Int>
		{
			if (beyondBoundsInfo.intervals.isEmpty() && pinnedItemList.items.isEmpty()) {
				return emptyList()
			}

			val indices = ArrayList<Int>()
			val intervals = beyondBoundsInfo.intervals
			// The range spans from the smallest start to the largest end, gaps between intervals
			// included. For example, intervals 3..5 and 8..10 with 9 items give 3..8.
			val beyondBoundsRange: IntRange = if (intervals.isNotEmpty()) {
				var minIndex = intervals.first().start
				intervals.forEach { if (it.start < minIndex) minIndex = it.start }
				require(minIndex >= 0) { "negative minIndex" }

				var maxIndex = intervals.first().end
				intervals.forEach { if (it.end > maxIndex) maxIndex = it.end }

				IntRange(minIndex, minOf(maxIndex, itemProvider.itemCount - 1))
			}
			else {
				IntRange.EMPTY
			}

			for (i in 0 until pinnedItemList.items.size) {
				val item = pinnedItemList[i]
				val index = findIndexByKey(item.index, item.key, itemProvider)
				// Pinned items inside the range are skipped, because the range is added whole
				// below, so no index appears twice. Indices outside 0 until itemCount are dropped
				// as well. With range 3..8, pinned indices 1 and 4 add only 1, and the result is
				// [1, 3, 4, 5, 6, 7, 8].
				if (index !in beyondBoundsRange && index >= 0 && index < itemProvider.itemCount) {
					indices.add(index)
				}
			}

			for (i in beyondBoundsRange) {
				indices.add(i)
			}

			return indices
		}

		@JvmStatic
		fun validateDependencies(dependencyNodes: ArrayList<Component>) {
			// Each key maps to the set of nodes providing that interface. The key's flag is true
			// for non-type-0 registrations and for set dependencies.
			val allInterfaces = HashMap<DependencyKey, HashSet<ComponentNode>>(dependencyNodes.size)

			dependencyNodes.forEach { registrarNode ->
				val node = ComponentNode(registrarNode)
				registrarNode.provides.forEach { providedInterface ->
					val isSingleton = registrarNode.type == 0
					val key = DependencyKey(providedInterface, !isSingleton)
					if (!allInterfaces.containsKey(key)) {
						allInterfaces[key] = HashSet()
					}

					// The entry is guaranteed to exist because it was created just above when
					// absent.
					val nodeSet = allInterfaces[key]!!
					// The exception fires only for a type-0 registration that finds a provider
					// already in the set. A non-type-0 provider goes into a separate key, so the
					// two never clash.
					if (nodeSet.isNotEmpty() && isSingleton) {
						throw IllegalArgumentException(
							"Multiple components provide $providedInterface."
						)
					}

					nodeSet.add(node)
				}
			}

			// Link every node to the nodes providing its direct dependencies
			allInterfaces.values.forEach { nodeSet ->
				nodeSet.forEach { node: ComponentNode ->
					node.source.dependencies.forEach dependencyLoop@{ dependency ->
						if (dependency.injection == 0) {
							// Type 2 dependencies look up the set-flagged key, so they link to
							// every provider in that set.
							val isSet = dependency.type == 2
							val providers = allInterfaces[DependencyKey(dependency.anInterface, isSet)]
								?: return@dependencyLoop
							providers.forEach { provider: ComponentNode ->
								node.dependencies.add(provider)
								provider.dependents.add(node)
							}
						}
					}
				}
			}

			// Topological sort of DI Nodes to find cycles
			val allNodes = HashSet<ComponentNode>()
			allInterfaces.values.forEach { nodeSet ->
				allNodes.addAll(nodeSet)
			}
			// The queue starts with nodes that nothing depends on. This is Kahn's algorithm, run
			// from the dependents' side.
			val queue = java.util.HashSet<ComponentNode>()
			allNodes.forEach { node: ComponentNode ->
				if (node.dependents.isEmpty()) {
					queue.add(node)
				}
			}

			var visitedCount = 0
			while(queue.isNotEmpty()) {
				val node = queue.iterator().next()
				queue.remove(node)
				++visitedCount

				node.dependencies.forEach { dependencyNode: ComponentNode ->
					dependencyNode.dependents.remove(node)
					if (dependencyNode.dependents.isEmpty()) {
						queue.add(dependencyNode)
					}
				}
			}

			// Nodes left unvisited lie on a cycle or depend on one.
			if (visitedCount != dependencyNodes.size) {
				val remainingNode = mutableListOf<Any>()
				allNodes.forEach { node: ComponentNode ->
					if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
						remainingNode += node.source
					}
				}

				throw DependencyCycleException(
					"Dependency cycle detected: " + remainingNode.toTypedArray().contentToString()
				)
			}
		}


		/**
		 * Returns the distance from [point] to the nearest corner of [rect], or 0f if the point is
		 * contained within it.
		 */
		@JvmStatic
		fun distanceFromRect(point: Offset, rect: Rect): Float
		{
			if (containsPoint(point, rect))
			{
				return 0f
			}

			//NOTE: same naive algo, applied to 4 corners
			var minDistance = (rect.topLeft - point).getDistance().let {
					// The first corner's distance seeds the running minimum. The three checks
					// below replace it whenever a closer corner is found.
					if (it < Float.MAX_VALUE) it else Float.MAX_VALUE
			}

			(Offset(rect.right, rect.top) - point).getDistance().let {
				if (it < minDistance) {
					minDistance = it
				}
			}

			(Offset(rect.left, rect.bottom) - point).getDistance().let {
				if (it < minDistance) {
					minDistance = it
				}
			}

			(Offset(rect.right, rect.bottom) - point).getDistance().let {
				if (it < minDistance) {
					minDistance = it
				}
			}

			return minDistance
		}

		@JvmStatic
		fun Drawable.toColorStateList(): ColorStateList?
		{
			return when
			{
				// A plain ColorDrawable becomes a single-color list with the same color in every
				// state.
				this is ColorDrawable ->
				{
					ColorStateList.valueOf(this.color)
				}
				// ColorStateListDrawable exists only from API 29 (Q), so the version check must
				// come before the type test. Any other drawable yields null.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						&& this is ColorStateListDrawable ->
				{
					this.colorStateList
				}
				else -> null
			}
		}

		/**
		 * Returns the [Duration] corresponding to the given number of [seconds].
		 *
		 * The result is rounded to the nearest nanosecond, and clamped between [Long.MIN_VALUE] and
		 * [Long.MAX_VALUE].
		 */
		@JvmStatic
		fun fromSeconds(seconds: Int): Duration
		{
			val multiplier = 1000.0
			// Seconds are scaled by 1000 three times, which gives nanoseconds. For example, 2
			// seconds becomes 2,000,000,000.
			return Duration((seconds * multiplier * multiplier * multiplier).roundToLong())
		}

		@JvmStatic
		fun injectDependencies(
			receiver: ClickAction,
			tag: String?,
			param: Any?
		): AppComponent
		{
			// A null tag skips the registry lookup. A non-null tag selects the first cached entry
			// whose value equals it, and the component is read under the registry lock.
			val component: AppComponent? = when (tag)
			{
				null -> null
				else -> synchronized(UniqueIdRegistry.lock) {
					UniqueIdRegistry.staticCacheMap
						.entries
						.firstOrNull { it.value == tag }
						?.key
				}
			}

			return when (component)
			{
				// With no matching component, the receiver builds its own service from param.
				// Otherwise the cached component injects into the receiver and is returned.
				null -> receiver.buildService(param)
				else ->
				{
					component.inject(receiver)

					component
				}
			}
		}

		@JvmStatic
		fun internalNameOf(
			classDescriptor: FunctionLike,
			suffix: String
		): String
		{
			val fqName = DescriptorNames.fqNameOf(classDescriptor).toUnsafe()
			// Names with a mapped Java class id use that class's internal name; all others are
			// computed from the descriptor with the default type mapping.
			val javaClassId = ClassMapping.mapToJavaClassId(fqName)

			val internalName = when (javaClassId)
			{
				null -> TimestampParser.computeInternalName(classDescriptor, TypeMappingConfig.DEFAULT)
				else -> JvmNames.internalNameOf(javaClassId)
			}

			// The suffix is joined with a dot, giving a string such as "Outer.suffix".
			return "$internalName.$suffix"
		}
	}
}
