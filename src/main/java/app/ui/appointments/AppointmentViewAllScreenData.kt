package app.ui.appointments

import app.ui.list.ItemList

/**
 * Value equality over all three fields lets an unchanged screen state compare equal.
 */
data class AppointmentViewAllScreenData(
  val isRequestNewButtonVisible: Boolean,
  val isRefreshing: Boolean,
  val listItems: ItemList
)
