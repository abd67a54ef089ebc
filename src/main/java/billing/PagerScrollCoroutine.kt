/*
 * Jumps the pager straight to a page index without animation.
 */
package billing

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagerToPage(
    pagerState: PagerState,
    index: Int,
) {
    pagerState.scrollToPage(index)
}
