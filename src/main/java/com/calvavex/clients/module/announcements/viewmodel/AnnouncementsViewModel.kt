package com.calvavex.clients.module.announcements.viewmodel

import androidx.lifecycle.viewModelScope
import announcements3.AnnouncementsRepository
import app.announcements.Announcement
import app.announcements.AnnouncementsState
import app.announcements3.AnnouncementsData
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import com.calvavex.clients.repository.base.ResultWrapper.Failure
import com.calvavex.clients.repository.base.ResultWrapper.Success
import formatting.formatSafe
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The client's announcements, a page at a time as the list is scrolled to its end.
 */
class AnnouncementsViewModel(kodein: DI) : BaseViewModel<AnnouncementsState>() {

  private val repository: AnnouncementsRepository by kodein.instance()

  private val timeFormat = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault())

  var currentPage = 0
  var hasMorePages = true
  var isLoadingPage = false

  init {
    setState(AnnouncementsState(emptyList()))
  }

  /**
   * Loads the next page unless one is loading; an empty page or a failure ends paging.
   */
  fun loadNextPage() {
    if (isLoadingPage || !hasMorePages) return
    isLoadingPage = true
    val page = ++currentPage
    viewModelScope.launch {
      if (page == 1) showLoading()
      val result = repository.fetchAnnouncements(page)
      if (page == 1) hideLoading()
      when (result) {
        is Success -> {
          if (result.value.isEmpty()) hasMorePages = false
          val items = currentState?.items.orEmpty() + result.value.map { it.asAnnouncement() }
          setState(AnnouncementsState(items))
          // What the client has seen is read now; the rows keep their unread look until reloaded.
          repository.markAnnouncementsRead()
        }
        is Failure -> {
          hasMorePages = false
          showError()
        }
      }
      isLoadingPage = false
    }
  }

  /**
   * Opens a collapsed announcement or closes an open one.
   */
  fun toggle(id: String) {
    val state = currentState ?: return
    setState(AnnouncementsState(state.items.map {
      if (it is Announcement && it.id == id) it.copy(isCollapsed = !it.isCollapsed) else it
    }))
  }

  private fun AnnouncementsData.asAnnouncement() = Announcement(
    id = id,
    title = title,
    message = message,
    sender = fromLabel,
    time = timeFormat.formatSafe(createdAt),
    isRead = readAt != null,
    isCollapsed = true,
  )
}
