/*
 * Loads the next page of announcements through the view model's loader and merges it into the view
 * model's state. All paging state lives on the view model and is read and changed in place here:
 * isLoadingPage, hasMorePages and currentPage. A loading indicator surrounds only the first page.
 * An empty page or a failure stops further paging.
 */
package app.announcements.coroutine

import app.announcements.AnnouncementsState
import app.announcements2.AnnouncementsFailure
import app.announcements2.AnnouncementsResult
import collections.ListUtils
import com.calvavex.clients.module.announcements.viewmodel.AnnouncementsViewModel
import coroutines.withDispatcher
import errors.UnexpectedBranchException

class RefreshAnnouncementsCoroutine(private val viewModel: AnnouncementsViewModel) {

    suspend fun refresh() {
        // Skips the call while a page is in flight or after paging has ended, so overlapping calls
        // don't load the same page twice.
        if (!viewModel.isLoadingPage && viewModel.hasMorePages) {
            viewModel.isLoadingPage = true
            // The page number is advanced before loading, so a count of 0 becomes page 1 and shows
            // the loading indicator.
            viewModel.currentPage++

            if (viewModel.currentPage == 1) {
                viewModel.showLoading()
            }

            val page = viewModel.currentPage
            val result = viewModel.announcementsLoader.value.loadAnnouncements(page)

            if (viewModel.currentPage == 1) {
                viewModel.hideLoading()
            }

            when (result) {
                is AnnouncementsResult -> {
                    if (result.items.isEmpty()) {
                        viewModel.hasMorePages = false
                    }

                    // If the view model has no current state, the merged list is dropped and the
                    // state stays unset.
                    val initialState = viewModel.currentState() as AnnouncementsState?

                    initialState?.let {
                        val currentState = ListUtils.concat(result.items, it.items)
                        viewModel.updateState(AnnouncementsState(currentState))
                    }

                    viewModel.isLoadingPage = false
                    val dataSource = viewModel.announcementsLoader.value.dataSource
                    // After a successful page, the data source is refreshed on its IO dispatcher.
                    withDispatcher(dataSource.dispatchers.io()) {
                        dataSource.refreshAnnouncements()
                    }
                }
                is AnnouncementsFailure -> {
                    viewModel.hasMorePages = false
                    viewModel.showError()
                }
                else -> throw UnexpectedBranchException(0)
            }
        }
    }
}
