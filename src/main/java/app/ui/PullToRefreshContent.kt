/*
 * Supplies composable slots for pull-to-refresh boxes, selected by id: ids 0, 2 and 3 draw the
 * top-centred refresh indicator, taking the refreshing flag from appointment, generic or
 * billing-documents state, while id 1 and the default draw a full-size padded LazyColumn. The list
 * slots remember a LazyListContent, id 0 for appointments and 17 for documents, keyed on the two
 * captured objects, so the list lambda is rebuilt only when either instance changes. Each branch
 * follows the Compose change-flag protocol: p2 carries the caller's changed bits and the body is
 * skipped when nothing relevant changed and the composer allows skipping.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.BillingDocumentsPageData
import app.bridge.TaggedDelegate
import app.ui.appointments.AppointmentViewAllScreenData
import lazylist.LazyColumns
import pagingui.ViewAllState
import pullrefresh.IndicatorDefaults
import pullrefresh.IndicatorState
import refreshbox.PullToRefreshBoxScope
import screens.RefreshScreenState
import shapes.BackgroundShapes
import theme.CheckboxPalette
import uibase.Alignments
import viewowner.ViewAllOwner

/** Content slots of the pull-to-refresh boxes: either the refresh indicator or the scrolling list. */
class PullToRefreshContent(val id: Int, val arg1: Any, val arg2: Any) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p0 as PullToRefreshBoxScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // When the caller left the scope bits (mask 6) unset, they are filled with 4 if
                // the composer sees the scope as changed and 2 otherwise; for example changed 0
                // with an unchanged scope gives dirty 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skipping needs bits 0x13 to equal 18 and a composer able to skip; for example
                // dirty 18 skips, while dirty 20, with the scope changed, recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = scope.align(Modifier, Alignments.TOP_CENTER)
                    val isRefreshing = (arg1 as AppointmentViewAllScreenData).isRefreshing
                    IndicatorDefaults.indicator(arg2 as IndicatorState, isRefreshing, modifier, CheckboxPalette.INDICATOR_CONTAINER, 0L, 0.0f, composer, 3072, 48)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Only bits 0x11 are tested because p0 is unused; for example changed 16 skips
                // when allowed, while changed 17 always recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxSize()
                        .background(CheckboxPalette.SCREEN_BACKGROUND, BackgroundShapes.DEFAULT)
                        .padding(horizontal = 20.dp)
                    // The replace group brackets the remember logic so the remembered lambda keeps
                    // its own slot across recompositions.
                    composer.startReplaceGroup(252610313)
                    val viewAllState = arg1 as ViewAllState
                    val stateChanged = composer.changedInstance(viewAllState)
                    val delegate = arg2 as TaggedDelegate
                    // The non-short-circuit or makes both changedInstance checks run on every
                    // pass.
                    val invalid = stateChanged or composer.changedInstance(delegate)
                    var content = composer.rememberedValue()
                    // A new LazyListContent is created on first composition, when the slot is
                    // Composer.Empty, or when either captured instance changed; otherwise the
                    // remembered one is reused.
                    if (invalid || content === Composer.Empty) {
                        content = LazyListContent(0, viewAllState, delegate)
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as (Any?) -> Any?
                    composer.endReplaceGroup()
                    // The remembered lambda fills the column; LazyListContent id 0 then sizes the
                    // list from the paging snapshot.
                    LazyColumns.column(modifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                }
                return Unit
            }
            2 -> {
                val scope = p0 as PullToRefreshBoxScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = scope.align(Modifier, Alignments.TOP_CENTER)
                    val screenState = arg1 as RefreshScreenState
                    IndicatorDefaults.indicator(arg2 as IndicatorState, screenState.isRefreshing, modifier, CheckboxPalette.INDICATOR_CONTAINER, 0L, 0.0f, composer, 3072, 48)
                }
                return Unit
            }
            3 -> {
                val scope = p0 as PullToRefreshBoxScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = scope.align(Modifier, Alignments.TOP_CENTER)
                    val isRefreshing = (arg1 as BillingDocumentsPageData).isRefreshing
                    IndicatorDefaults.indicator(arg2 as IndicatorState, isRefreshing, modifier, CheckboxPalette.INDICATOR_CONTAINER, 0L, 0.0f, composer, 3072, 48)
                }
                return Unit
            }
            else -> {
                // Any id other than 0 to 3 renders the billing documents list and expects
                // BillingDocumentsPageData and a ViewAllOwner.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxSize()
                        .background(CheckboxPalette.SCREEN_BACKGROUND, BackgroundShapes.DEFAULT)
                        .padding(horizontal = 20.dp)
                    composer.startReplaceGroup(833898567)
                    val documents = arg1 as BillingDocumentsPageData
                    val documentsChanged = composer.changedInstance(documents)
                    val owner = arg2 as ViewAllOwner
                    val invalid = documentsChanged or composer.changedInstance(owner)
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        // Id 17 selects the documents branch of LazyListContent, which keys the
                        // items with FormItem selector 8.
                        content = LazyListContent(17, documents, owner)
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as (Any?) -> Any?
                    composer.endReplaceGroup()
                    LazyColumns.column(modifier, null, null, false, null, null, null, false, listContent, composer, 6, 254)
                }
                return Unit
            }
        }
    }
}
