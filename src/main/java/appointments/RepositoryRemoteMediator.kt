/*
 * Fetches appointment pages from the repository when Paging asks, passes each fetched list to
 * onPageLoaded and keeps the last loaded page number in currentPage. REFRESH restarts at page 1,
 * APPEND asks for the page after currentPage, and PREPEND reports the end at once.
 */
package appointments

import android.os.Parcelable
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.appointment3.AppointmentData
import app.data.repository.AppointmentRepository
import app.result.Failure
import app.result.Success
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
internal class RepositoryRemoteMediator(
    private val repository: AppointmentRepository,
    private val onPageLoaded: (List<AppointmentData>) -> Unit
) : RemoteMediator<Int, Parcelable>() {

    private var currentPage = 1

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Parcelable>
    ): MediatorResult {

        try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> currentPage + 1
            }

            return when (val result = repository.getAppointments(page, state.config.pageSize)) {
                is Success -> {
                    // currentPage moves only on success, so a failed append asks for the same page
                    // again.
                    currentPage = page
                    onPageLoaded.invoke(result.value as List<AppointmentData>)

                    // A short page ends paging: with pageSize 20, 12 results end it, while exactly
                    // 20 keeps appending.
                    MediatorResult.Success(endOfPaginationReached = (result.value as List<*>).size < state.config.pageSize)
                }

                is Failure -> MediatorResult.Error(IOException())
            }
        } catch (e: IOException) {
            // Only IOException and HttpException are turned into errors here; other exceptions
            // propagate.
            return MediatorResult.Error(e)
        } catch (e: HttpException) {
            return MediatorResult.Error(e)
        }
    }
}
