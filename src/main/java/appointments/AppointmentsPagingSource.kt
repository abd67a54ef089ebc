/*
 * Serves an in-memory copy of appointments to Paging one page at a time and turns each page slice
 * into month section headers followed by item display data. load maps a 1-based page key and the
 * load size to a slice, and generateData groups that slice by each start date's formatted month.
 * getRefreshKey picks the page nearest the anchor so that a refresh resumes there.
 */
package appointments

import android.os.Parcelable
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.appointment3.AppointmentData
import app.ui.appointments.SectionHeader as SectionHeaderItem
import appointment.AppointmentItemSource
import dates.ofSameMonthAs
import formatting.formatSafe
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import kotlin.math.min

internal class AppointmentsPagingSource(
    items: ArrayList<AppointmentData>,
    private val listFactory: AppointmentItemSource
) : PagingSource<Int, Parcelable>() {

    private val items: ArrayList<AppointmentData>

    init {
        // Copying means later changes to the caller's list leave page slices unchanged.
        this.items = ArrayList(items)
    }

    override fun getRefreshKey(state: PagingState<Int, Parcelable>): Int? {
        // The closest page's prevKey plus one, or nextKey minus one, gives back that page's own
        // key.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, Parcelable> {
        // Keys are page numbers starting at 1, and a null or nonpositive key becomes page 1.
        val position: Int = max(params.key ?: 1, 1)

        // With loadSize 20 and 45 items, page 3 gives offset 40, until 45 and prev 2, and next is
        // null because until reached the size; page 1 gets a null prev.
        val offset = max(0, position - 1) * params.loadSize
        val until = min(items.size, position * params.loadSize)
        val prev = max(position - 1, 0).takeIf { it != 0 }
        val next = (position + 1).takeIf { until < items.size }

        return LoadResult.Page(
            data = generateData(items.subList(offset, until), listFactory),
            prevKey = prev,
            nextKey = next
        )
    }

    // Groups appointments under month headers, skipping those whose start date gives no month.
    private fun generateData(
        appointments: List<AppointmentData>,
        listFactory: AppointmentItemSource
    ): MutableList<Parcelable> {

        // Grouping is per page, so a month that spans two pages gets a header on each page.
        val output = mutableListOf<Parcelable>()

        // groupBy keeps first-seen order, and filterKeys drops groups whose key is empty.
        appointments.groupBy {
            SimpleDateFormat("MMMM yyyy").formatSafe(
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(it.startDate)
                } catch (e: Exception) {
                    null
                }
            )
        }.filterKeys { it.isNotEmpty() }.forEach { (title, items) ->

            val reformatted: Date? =
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(items.first().startDate)
                } catch (e: Exception) {
                    null
                }
            output.add(
                SectionHeaderItem(
                    reformatted?.takeIf { it.ofSameMonthAs(Date()) }?.let {
                        SimpleDateFormat("MMMM").formatSafe(it)
                    } ?: title
                )
            )
            // First and last are found by equality, so an item equal to the first or last one gets
            // that flag too.
            items.forEach {
                output.add(
                    listFactory.appointmentItemFactory.buildDisplayData(
                        it,
                        it == items.first(),
                        it == items.last(),
                        false
                    )
                )
            }
        }

        return output
    }
}
