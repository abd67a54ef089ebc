/*
 * Builds the appointment list screen's only state once, at construction. A Paging 3 Pager pairs a
 * remote mediator, which fetches pages through the use case into its repository, with a paging
 * source that the use case also provides. Refreshing and the request-new button both start off.
 */
package com.calvavex.clients.module.appointment.viewall.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.ui.appointments.AppointmentViewAllScreenData
import com.calvavex.clients.core.base.viewmodel.BaseViewModel
import app.appointments.list.AppointmentListData as AppointmentViewAllUseCase
import org.kodein.di.DI
import org.kodein.di.instance
import appointments.RepositoryRemoteMediator
import app.messages.ScreenState

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class AppointmentViewAllViewModel(kodein: DI) : BaseViewModel<AppointmentViewAllScreenData>() {

  /**
   * Resolved lazily from Kodein; its first access happens inside init below.
   */
  private val useCase: AppointmentViewAllUseCase by kodein.instance()

  init {
    state.setValue(ScreenState(AppointmentViewAllScreenData(
      isRefreshing = false,
      isRequestNewButtonVisible = false,
      appointments = Pager(
        config = PagingConfig(pageSize = 50, initialLoadSize = 50),
        remoteMediator = RepositoryRemoteMediator(useCase.appointmentsRepository) { page ->
          useCase.fetchAppointments(page)
        },
        pagingSourceFactory = { useCase.appointmentPagingProvider.get() }
      ).flow
    ), null, emptyList()))
  }
}
