/*
 * Holds the arguments of one of four calls and runs the one chosen by kind, which each constructor
 * fixes. Kind 0 is a scaffold measure policy. It subcomposes and measures the top bar, snackbar,
 * FAB, bottom bar and main content in that order, because later slots depend on earlier results.
 * It returns a layout whose placement block is a ScaffoldPlacementLambda. Kinds 1, 2 and 3 replay
 * a stored call to a_2.a, Menus.Menu or Sections.Section. Field names follow the scaffold use, so
 * the same field holds different types for different kinds.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import buttons.ContainerColors
import collections.CollectionUtils
import collections.EmptyMap
import constraints.ConstraintMath
import interaction.Interactions
import kotlin.jvm.internal.Lambda
import lambdas.ComposableBlock
import measure.Measurable
import measure.Placeable
import measure.SubcomposeScope
import menus.MenuState
import menus.Menus
import padding.Insets
import runtime.ChangedFlags
import screens.Sections
import sections.SectionData
import styles.SectionStyle
import ui.Align
import units.Direction
import units.LayoutConstraints

// One class for several lambdas; `kind` selects the work that invoke() does.
class ScaffoldLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
	@JvmField val kind: Int
	@JvmField val topBarContent: Any?
	@JvmField val fabContent: Any?
	@JvmField val enabled: Boolean
	/**
	 * Holds the bottom bar content for kind 0, ContainerColors for kind 1, MenuState for kind 2
	 * and SectionData for kind 3.
	 */
	@JvmField val state: Any?
	@JvmField val mainContent: Any?
	@JvmField val paddingValues: Any?
	@JvmField val snackbarContent: ComposableBlock
	/**
	 * In kind 0 this holds the FAB position rather than change flags; kinds 1 to 3 use it as
	 * change flags.
	 */
	@JvmField val changedFlags: Int

	constructor(
		onClick: Function0<*>,
		modifier: Modifier,
		enabled: Boolean,
		colors: ContainerColors,
		interactions: Interactions,
		shape: Shape,
		content: ComposableBlock,
		changedFlags: Int,
	) : super(2) {
		// Maps onClick to topBarContent, modifier to fabContent, colors to state, interactions to
		// mainContent and shape to paddingValues. Kind 1 in invoke reads them back from the same
		// fields.
		this.kind = 1
		this.topBarContent = onClick
		this.fabContent = modifier
		this.enabled = enabled
		this.state = colors
		this.mainContent = interactions
		this.paddingValues = shape
		this.snackbarContent = content
		this.changedFlags = changedFlags
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (kind) {
			0 -> {
				val measureScope = p1 as SubcomposeScope
				val constraints = (p2 as LayoutConstraints).value
				val layoutWidth = LayoutConstraints.maxWidth(constraints)
				val layoutHeight = LayoutConstraints.maxHeight(constraints)
				// Every slot is measured from this copy or from a further adjustment of it.
				val looseConstraints = LayoutConstraints.copy(constraints, 0, 0, 0, 0, 10)

				// Every top bar child is measured, but only the tallest height becomes
				// topBarHeight, which is 0 when the slot is empty.
				val topBarMeasurables = measureScope.subcompose(ScaffoldSlot.TopBar, topBarContent as Function2<*, *, *>)
				val topBarPlaceables = ArrayList<Any?>(topBarMeasurables.size)
				val topBarCount = topBarMeasurables.size
				for (index in 0 until topBarCount) {
					topBarPlaceables.add((topBarMeasurables[index] as Measurable).measure(looseConstraints))
				}
				// Tallest top bar placeable
				var tallestTopBar: Any?
				if (topBarPlaceables.isEmpty()) {
					tallestTopBar = null
				} else {
					tallestTopBar = topBarPlaceables[0]
					var maxHeight = (tallestTopBar as Placeable).height
					val lastIndex = CollectionUtils.lastIndex(topBarPlaceables)
					if (1 <= lastIndex) {
						var index = 1
						while (true) {
							val candidate = topBarPlaceables[index]
							val height = (candidate as Placeable).height
							if (maxHeight < height) {
								tallestTopBar = candidate
								maxHeight = height
							}
							if (index == lastIndex) {
								break
							}
							index++
						}
					}
				}
				val topBarHeight = (tallestTopBar as Placeable?)?.height ?: 0

				val snackbarMeasurables = measureScope.subcompose(ScaffoldSlot.Snackbar, snackbarContent)
				val snackbarPlaceables = ArrayList<Any?>(snackbarMeasurables.size)
				val snackbarCount = snackbarMeasurables.size
				// Snackbar and FAB children are measured with constraints offset negatively by the
				// left plus right insets and by the bottom inset.
				val insets = paddingValues as Insets
				for (index in 0 until snackbarCount) {
					snackbarPlaceables.add(
						(snackbarMeasurables[index] as Measurable).measure(
							ConstraintMath.offset(
								looseConstraints,
								-insets.leftInset(measureScope, measureScope.layoutDirection) - insets.rightInset(measureScope, measureScope.layoutDirection),
								-insets.bottomInset(measureScope),
							)
						)
					)
				}
				// Tallest snackbar placeable
				var tallestSnackbar: Any?
				if (snackbarPlaceables.isEmpty()) {
					tallestSnackbar = null
				} else {
					tallestSnackbar = snackbarPlaceables[0]
					var maxHeight = (tallestSnackbar as Placeable).height
					val lastIndex = CollectionUtils.lastIndex(snackbarPlaceables)
					if (1 <= lastIndex) {
						var index = 1
						while (true) {
							val candidate = snackbarPlaceables[index]
							val height = (candidate as Placeable).height
							if (maxHeight < height) {
								tallestSnackbar = candidate
								maxHeight = height
							}
							if (index == lastIndex) {
								break
							}
							index++
						}
					}
				}
				// 0 when there is no snackbar; snackbarOffsetFromBottom below then stays 0 as
				// well.
				val snackbarHeight = (tallestSnackbar as Placeable?)?.height ?: 0

				// The FAB is measured before the bottom bar because the bottom bar's lambda needs
				// the resulting fabPlacement.
				val fabMeasurables = measureScope.subcompose(ScaffoldSlot.Fab, fabContent as Function2<*, *, *>)
				val fabPlaceables = ArrayList<Any?>(fabMeasurables.size)
				val fabCount = fabMeasurables.size
				for (index in 0 until fabCount) {
					fabPlaceables.add(
						(fabMeasurables[index] as Measurable).measure(
							ConstraintMath.offset(
								looseConstraints,
								-insets.leftInset(measureScope, measureScope.layoutDirection) - insets.rightInset(measureScope, measureScope.layoutDirection),
								-insets.bottomInset(measureScope),
							)
						)
					)
				}
				val fabPlacement: FabPlacement?
				if (!fabPlaceables.isEmpty()) {
					// Widest fab placeable
					var widestFab: Any?
					if (fabPlaceables.isEmpty()) {
						widestFab = null
					} else {
						widestFab = fabPlaceables[0]
						var maxWidth = (widestFab as Placeable).width
						val lastIndex = CollectionUtils.lastIndex(fabPlaceables)
						if (1 <= lastIndex) {
							var index = 1
							while (true) {
								val candidate = fabPlaceables[index]
								val width = (candidate as Placeable).width
								if (maxWidth < width) {
									maxWidth = width
									widestFab = candidate
								}
								if (index == lastIndex) {
									break
								}
								index++
							}
						}
					}
					val fabWidth = (widestFab as Placeable?)?.width ?: 0
					// Tallest fab placeable
					var tallestFab: Any?
					if (fabPlaceables.isEmpty()) {
						tallestFab = null
					} else {
						tallestFab = fabPlaceables[0]
						var maxHeight = (tallestFab as Placeable).height
						val lastIndex = CollectionUtils.lastIndex(fabPlaceables)
						if (1 <= lastIndex) {
							var index = 1
							while (true) {
								val candidate = fabPlaceables[index]
								val height = (candidate as Placeable).height
								if (maxHeight < height) {
									maxHeight = height
									tallestFab = candidate
								}
								if (index == lastIndex) {
									break
								}
								index++
							}
						}
					}
					val fabHeight = (tallestFab as Placeable?)?.height ?: 0
					// A FAB whose widest width or tallest height is 0 is treated as absent, and
					// fabPlacement stays null.
					if (fabWidth != 0 && fabHeight != 0) {
						// The FAB position is read from changedFlags. 0 puts the FAB fabSpacing in
						// from the start edge (left in LTR), 2 puts it fabSpacing in from the end
						// edge, and any other value centers it. Example: layoutWidth 1080,
						// fabWidth 168 and spacing 42 px give 42 or 870 in LTR, and 456 when
						// centered.
						val position = changedFlags
						val fabLeft: Int
						if (position == 0) {
							fabLeft = if (measureScope.layoutDirection == Direction.Ltr) {
								measureScope.roundToPx(ScaffoldMetrics.fabSpacing)
							} else {
								layoutWidth - measureScope.roundToPx(ScaffoldMetrics.fabSpacing) - fabWidth
							}
						} else if (position != 2) {
							fabLeft = (layoutWidth - fabWidth) / 2
						} else if (measureScope.layoutDirection != Direction.Ltr) {
							fabLeft = measureScope.roundToPx(ScaffoldMetrics.fabSpacing)
						} else {
							fabLeft = layoutWidth - measureScope.roundToPx(ScaffoldMetrics.fabSpacing) - fabWidth
						}
						val placement = FabPlacement()
						placement.left = fabLeft
						placement.height = fabHeight
						fabPlacement = placement
					} else {
						fabPlacement = null
					}
				} else {
					fabPlacement = null
				}

				val bottomBarSlot = ScaffoldSlot.BottomBar
				// The bottom bar content from state is wrapped with fabPlacement, which is null
				// when no FAB was placed.
				val bottomBarLambda = BottomBarContentLambda(3, fabPlacement, state as Function2<*, *, *>)
				val bottomBarMeasurables = measureScope.subcompose(bottomBarSlot, ComposableBlock(424088350, bottomBarLambda, true))
				val bottomBarPlaceables = ArrayList<Any?>(bottomBarMeasurables.size)
				val bottomBarCount = bottomBarMeasurables.size
				for (index in 0 until bottomBarCount) {
					bottomBarPlaceables.add((bottomBarMeasurables[index] as Measurable).measure(looseConstraints))
				}
				// Tallest bottom bar placeable
				var tallestBottomBar: Any?
				if (bottomBarPlaceables.isEmpty()) {
					tallestBottomBar = null
				} else {
					tallestBottomBar = bottomBarPlaceables[0]
					var maxHeight = (tallestBottomBar as Placeable).height
					val lastIndex = CollectionUtils.lastIndex(bottomBarPlaceables)
					var index = 1
					if (1 <= lastIndex) {
						while (true) {
							val candidate = bottomBarPlaceables[index]
							val height = (candidate as Placeable).height
							if (maxHeight < height) {
								maxHeight = height
								tallestBottomBar = candidate
							}
							if (index == lastIndex) {
								break
							}
							index++
						}
					}
				}
				// This stays null, not 0, when there is no bottom bar. The FAB offset, the
				// snackbar offset and the content padding all branch on that difference.
				val bottomBarHeight: Int? = (tallestBottomBar as Placeable?)?.height

				val fabOffsetFromBottom: Int?
				if (fabPlacement != null) {
					val fabHeight = fabPlacement.height
					val base: Int
					val extra: Int
					// Without a bottom bar, the FAB sits fabSpacing plus the bottom inset above
					// the bottom edge. With a bar, a docked FAB (enabled) overlaps it by half the
					// FAB height; otherwise it floats fabSpacing above the bar. Example: bar 200,
					// FAB 146 and spacing 42 give 273 docked and 388 floating.
					if (bottomBarHeight == null) {
						base = measureScope.roundToPx(ScaffoldMetrics.fabSpacing) + fabHeight
						extra = insets.bottomInset(measureScope)
					} else if (enabled) {
						base = bottomBarHeight
						extra = fabHeight / 2
					} else {
						base = bottomBarHeight + fabHeight
						extra = measureScope.roundToPx(ScaffoldMetrics.fabSpacing)
					}
					fabOffsetFromBottom = extra + base
				} else {
					fabOffsetFromBottom = null
				}
				// The snackbar stacks on the FAB offset if there is one, otherwise on the bottom
				// bar height, otherwise on the bottom inset. Example: a 120 px snackbar over a
				// docked FAB offset of 273 gives 393.
				val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
					snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.bottomInset(measureScope))
				} else {
					0
				}

				// The main content is measured last, within the height left below the top bar. It
				// is subcomposed after the other slots so its padding lambda can receive their
				// placeables and the bottom bar height.
				val mainContentHeight = layoutHeight - topBarHeight
				val mainContentSlot = ScaffoldSlot.MainContent
				val contentLambda = ScaffoldContentLambda(
					0,
					mainContent as ComposableBlock,
					paddingValues as Insets,
					measureScope,
					topBarPlaceables,
					bottomBarPlaceables,
					bottomBarHeight,
				)
				val mainMeasurables = measureScope.subcompose(mainContentSlot, ComposableBlock(-570781649, contentLambda, true))
				val mainPlaceables = ArrayList<Any?>(mainMeasurables.size)
				val mainCount = mainMeasurables.size
				for (index in 0 until mainCount) {
					mainPlaceables.add(
						(mainMeasurables[index] as Measurable).measure(
							LayoutConstraints.copy(looseConstraints, 0, 0, 0, mainContentHeight, 7)
						)
					)
				}
				// All measured lists and offsets are handed to the placement block. The layout
				// always takes the full maximum width and height of the incoming constraints.
				val placement = ScaffoldPlacementLambda(
					mainPlaceables,
					topBarPlaceables,
					snackbarPlaceables,
					bottomBarPlaceables,
					fabPlaceables,
					topBarHeight,
					layoutHeight,
					snackbarOffsetFromBottom,
					bottomBarHeight,
					fabPlacement,
					fabOffsetFromBottom,
				)
				return measureScope.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placement)
			}

			1 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				// The stored flags with bit 1 set go through ChangedFlags.update, and the fields
				// are passed back in the order the kind 1 constructor stored them.
				val changed = ChangedFlags.update(changedFlags or 1)
				val content = snackbarContent
				val colors = state as ContainerColors
				val interactions = mainContent as Interactions
				androidx.compose.material3.a_2.a(
					topBarContent as Function0<*>,
					fabContent as Modifier,
					enabled,
					colors,
					interactions,
					paddingValues as Shape,
					content,
					composer,
					changed,
				)
				return Unit
			}

			2 -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				// For kind 2, paddingValues holds the menu content lambda and mainContent holds
				// the Align.
				val changed = ChangedFlags.update(changedFlags or 1)
				val content = snackbarContent
				val menuState = state as MenuState
				val align = mainContent as Align
				Menus.Menu(
					enabled,
					topBarContent as Function0<*>,
					fabContent as Modifier,
					menuState,
					align,
					paddingValues as Function3<*, *, *, *>,
					content,
					composer,
					changed,
				)
				return Unit
			}

			else -> {
				val composer = p1 as Composer
				(p2 as Number).toInt()
				val changed = ChangedFlags.update(changedFlags or 1)
				val content = snackbarContent
				val body = mainContent as ComposableBlock
				val data = state as SectionData
				val style = paddingValues as SectionStyle
				// For kind 3, topBarContent and fabContent hold the title and subtitle strings,
				// and mainContent holds the body block.
				Sections.Section(
					enabled,
					topBarContent as String,
					fabContent as String,
					data,
					style,
					content,
					body,
					composer,
					changed,
				)
				return Unit
			}
		}
	}

	constructor(
		topBarContent: Function2<*, *, *>,
		snackbarContent: ComposableBlock,
		fabContent: Function2<*, *, *>,
		fabPosition: Int,
		isFabDocked: Boolean,
		paddingValues: Insets,
		bottomBarContent: Function2<*, *, *>,
		mainContent: ComposableBlock,
	) : super(2) {
		this.kind = 0
		this.topBarContent = topBarContent
		this.snackbarContent = snackbarContent
		this.fabContent = fabContent
		// Kind 0 keeps fabPosition in changedFlags, isFabDocked in enabled and the bottom bar
		// content in state, and invoke reads them from there.
		this.changedFlags = fabPosition
		this.enabled = isFabDocked
		this.paddingValues = paddingValues
		this.state = bottomBarContent
		this.mainContent = mainContent
	}

	constructor(
		enabled: Boolean,
		title: String,
		subtitle: String,
		data: SectionData,
		style: SectionStyle,
		content: ComposableBlock,
		body: ComposableBlock,
		changedFlags: Int,
	) : super(2) {
		// Builds a kind 3 call: title and subtitle go into the two content fields, and style goes
		// into paddingValues.
		this.kind = 3
		this.enabled = enabled
		this.topBarContent = title
		this.fabContent = subtitle
		this.state = data
		this.paddingValues = style
		this.snackbarContent = content
		this.mainContent = body
		this.changedFlags = changedFlags
	}

	constructor(
		enabled: Boolean,
		onDismiss: Function0<*>,
		modifier: Modifier,
		menuState: MenuState,
		align: Align,
		menuContent: Function3<*, *, *, *>,
		content: ComposableBlock,
		changedFlags: Int,
	) : super(2) {
		// Builds a kind 2 call: onDismiss goes into topBarContent, menuState into state, align
		// into mainContent and menuContent into paddingValues.
		this.kind = 2
		this.enabled = enabled
		this.topBarContent = onDismiss
		this.fabContent = modifier
		this.state = menuState
		this.mainContent = align
		this.paddingValues = menuContent
		this.snackbarContent = content
		this.changedFlags = changedFlags
	}
}
