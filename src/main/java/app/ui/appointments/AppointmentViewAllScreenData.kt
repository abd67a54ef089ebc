/*
 * Immutable screen state holding button visibility, a refresh flag and a paged stream of
 * parcelable items.
 */
package app.ui.appointments

import android.os.Parcelable
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class AppointmentViewAllScreenData(
  val isRequestNewButtonVisible: Boolean,
  val isRefreshing: Boolean,
  val appointments: Flow<PagingData<Parcelable>>
)
