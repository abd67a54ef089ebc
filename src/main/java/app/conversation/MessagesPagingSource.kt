/*
 * Serves a conversation's locally stored messages to Paging as pages of view states. On
 * construction it launches a loader on the given scope that fills messages newest first, and each
 * load waits for that job before slicing the list by page number and load size. Each slice loses
 * its system messages and is mapped to own, removed or regular view states with a date header. Own
 * messages also get delivery and read-receipt status lines, built with readReceiptLabel and
 * formatTimestamp. Keys are 1-based page numbers: prevKey is null on page 1, and nextKey is null
 * once a slice reaches the end of the list.
 */
package app.conversation

import android.text.format.DateUtils
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.kodein.MessagingMember
import app.messaging.props.MessagingMessageMapper
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import app.messaging.store.RealmProvider
import app.read.model.ReadAtData
import strings.StringProvider
import app.ui.state.isEligibleForRead
import app.ui.util2.CalendarHelpers
import extensions.orFalse
import appointment.labels.StringResolver
import com.calvavex.clients.R
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.MessagingUser
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.MessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.OwnMessageViewState
import com.calvavex.clients.module.messenger.conversation.base.list.model.RemovedMessageViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MessagesPagingSource(
    val conversationId: String,
    private val stringProvider: StringProvider,
    private val conversationDao: ConversationQuery,
    private val profileDAO: ProfileQuery,
    private val viewStateFactory: StringResolver,
    messagesDao: RealmProvider,
    scope: CoroutineScope
) : PagingSource<Int, IMessageViewState>() {
    /**
     * Filled once by ConversationMessagesLoader, newest first; load reads it only after filled
     * completes, and its indices come from page numbers.
     */
    val messages = arrayListOf<MessagingMessage>()

    /**
     * Completes when the loader has appended all stored messages; load joins it before every
     * slice.
     */
    private val filled: Job

    init {
        // messages is filled on this scope's coroutine, not before the constructor returns, so a
        // load first waits for it to finish.
        filled = scope.launch {
            // The loader runs its query and appends in its own init block, so building it is the
            // whole job.
            ConversationMessagesLoader(messagesDao, this@MessagesPagingSource)
        }
    }


    /**
     * Takes the page nearest the anchor and derives that page's own key from a neighbour: prevKey
     * 2 gives 3, or, with no prevKey, nextKey 2 gives 1; null without an anchor or page.
     */
    override fun getRefreshKey(state: PagingState<Int, IMessageViewState>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    /**
     * Any exception thrown while slicing or mapping is returned as LoadResult.Error instead of
     * escaping.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IMessageViewState> {
        return try {
            // Suspends until the loader job is done; without this the first load could slice a
            // list that is still empty.
            filled.join()
            // A null key marks the initial load, which is treated as page 1.
            val page = params.key ?: 1

            // Keys below 1 are raised to 1, so startIndex is never negative.
            val safePage = maxOf(page, 1)
            // Example: loadSize 20 and page 2 give startIndex 20 and endIndex 40, so the slice is
            // items 20..39, cut off at messages.size.
            val startIndex = (safePage - 1) * params.loadSize
            // The slice runs up to the end of the requested page.
            val endIndex = safePage * params.loadSize
            // Keeps the last page inside the list: with 45 messages and loadSize 20, page 3 slices
            // 40..44.
            val clampedEndIndex = minOf(messages.size, endIndex)

            // previousPage is 0 only for page 1, which then gets no prevKey.
            val previousPage = maxOf(safePage - 1, 0)

            // A next page exists only while messages remain past this one: with 40 messages and
            // loadSize 20, page 2 has endIndex 40, which is not below 40, so it is the last.
            val nextKey = if (endIndex < messages.size) {
                safePage + 1
            } else {
                null
            }

            val prevKey = if (previousPage != 0) {
                previousPage
            } else {
                null
            }

            return LoadResult.Page(
                buildMessageViewStates(startIndex, clampedEndIndex),
                prevKey,
                nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)

        }

    }


    /**
     * Builds the group read line, naming the reader and their read time; an unread receipt gives
     * null, so the caller keeps its earlier text.
     */
    private fun readReceiptLabel(
        counterparts: List<MessagingUser>,
        receipt: ReadAtData
    ): String? {
        if (!receipt.isRead) return null
        // A receipt whose userId is not among counterparts gives no label.
        val reader = counterparts.firstOrNull { it.userId == receipt.userId } ?: return null
        return stringProvider.resolve(
            R.string.message_read_couple,
            reader.name.orEmpty(),
            formatTimestamp(receipt.readAt),
        )
    }

    /**
     * Maps messages from startIndex up to endIndex, in newest-first order, to view states and
     * skips system messages. Afterwards it sets which own messages show their status and ungroups
     * the second item.
     */
    private fun buildMessageViewStates(
        startIndex: Int,
        endIndex: Int
    ): ArrayList<IMessageViewState> {
        // subList is a view of messages; filterNot copies the non-system items into a new list for
        // the loop.
        val messagesPagingList = messages.subList(startIndex, endIndex)
        val filteredPagingList = messagesPagingList.filterNot { it.isSystem }
        val viewStates = arrayListOf<IMessageViewState>()

        for (it in filteredPagingList) {
            // Conversation and profile are queried again for each message; users and read
            // timestamps come from these lookups, not from the message.
            val conversation = conversationDao.findByConversationId(conversationId)
            val profile = profileDAO.findProfile()

            // A missing id or missing content becomes an empty string.
            val messageId = it.messageId ?: ""
            val content = it.content ?: ""
            val senderId = it.userId
            // sender is null when the message's userId is not among the conversation users; the
            // author then has a null id, an empty name and isAway false.
            val sender =
                conversation?.users?.firstOrNull { user -> user.userId == senderId }
            val author = MessagingMember(
                sender?.userId,
                sender?.name.orEmpty(),
                sender?.isAway.orFalse()
            )
            val createdAt = it.createdAt
            // Both the calendar and the formatters below use the default zone, so the day
            // comparisons and the printed dates agree.
            val messageDateCalendar = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone()).apply {
                timeInMillis = createdAt
            }
            val isToday = DateUtils.isToday(messageDateCalendar.timeInMillis)

            // Chooses the header from most to least recent: today, yesterday, a weekday name
            // within the week, then month, day and weekday in the current year, otherwise the same
            // with the year added.
            val dateLabel = when {
                isToday -> viewStateFactory.stringProvider.resolve(R.string.today)
                CalendarHelpers.isYesterday(messageDateCalendar) -> viewStateFactory.stringProvider.resolve(
                    R.string.yesterday
                )

                CalendarHelpers.isWithinWeek(messageDateCalendar) -> viewStateFactory.stringProvider.resolve(
                    CalendarHelpers.weekdayResId(messageDateCalendar)
                )

                Calendar.getInstance().get(Calendar.YEAR) ==
                        messageDateCalendar.get(Calendar.YEAR) ->
                    SimpleDateFormat(
                        "MMM d, EEE",
                        Locale.getDefault()
                    ).apply { timeZone = DateTimeZone.getDefault().toTimeZone() }
                        .format(messageDateCalendar.time)

                else ->
                    SimpleDateFormat(
                        "MMM d yyyy, EEE",
                        Locale.getDefault()
                    ).apply { timeZone = DateTimeZone.getDefault().toTimeZone() }
                        .format(messageDateCalendar.time)
            }
            // An own message that is not deleted becomes OwnMessageViewState; any deleted message,
            // own or not, becomes RemovedMessageViewState; all others become MessageViewState.
            val viewState = when {
                it.isOwn && !MessagingMessageMapper.isDeleted(it) -> OwnMessageViewState(
                    messageId = messageId,
                    content = content,
                    user = author,
                    createdAt = createdAt,
                    headerTitle = dateLabel,
                    localId = it.localId,
                    isDelivered = !it.isFailed,
                    isFailed = it.isFailed,
                    counterpartReadAt = conversation?.counterpartReadAt.orEmpty().map { rcpt ->
                        val timestampCal =
                            Calendar.getInstance(DateTimeZone.getDefault().toTimeZone()).apply {
                                timeInMillis = rcpt.readAt
                            }
                        val messageCalendar =
                            Calendar.getInstance(DateTimeZone.getDefault().toTimeZone()).apply {
                                timeInMillis = createdAt
                            }
                        // A conversation-level read time counts as read for this message when the
                        // message was created at or before it, e.g. createdAt 1000 and readAt 1000
                        // is read, readAt 999 is not.
                        val isRead = messageCalendar.timeInMillis <= timestampCal.timeInMillis
                        ReadAtData(
                            isRead = isRead,
                            userId = rcpt.userId,
                            readAt = rcpt.readAt,
                        )
                    }
                )

                // Removed and regular messages list the conversation users other than the current
                // profile as MessagingMember values.
                MessagingMessageMapper.isDeleted(it) -> RemovedMessageViewState(
                    messageId = messageId,
                    content = content,
                    user = author,
                    createdAt = createdAt,
                    headerTitle = dateLabel,
                    users = conversation?.users?.filter { rcpt -> rcpt.userId != profile?.profileId }
                        .orEmpty().map { c ->
                            MessagingMember(
                                c.userId,
                                c.name.orEmpty(),
                                c.isAway,
                            )
                        },
                )

                else -> MessageViewState(
                    messageId = messageId,
                    content = content,
                    user = author,
                    createdAt = createdAt,
                    headerTitle = dateLabel,
                    users = conversation?.users?.filter { rcpt -> rcpt.userId != profile?.profileId }
                        .orEmpty().map { c ->
                            MessagingMember(
                                c.userId,
                                c.name.orEmpty(),
                                c.isAway,
                            )
                        },
                )

            }
            if (viewState is OwnMessageViewState) {
                // A message that has not failed starts with the delivered text; read labels below
                // may replace it.
                if (viewState.isDelivered) {
                    viewState.statusOne = stringProvider.resolve(R.string.message_delivered)
                }
                // Counts the other participants, leaving out the current profile, to choose
                // between the group and the one-to-one read layout.
                val others = conversation?.users?.filter { it.userId != profile?.profileId }.orEmpty()
                if (others.isNotEmpty()) {
                    if (others.size > 1) {
                        // With two or more other users, only the first two receipts are shown;
                        // the second is skipped if there is just one receipt.
                        if (viewState.counterpartReadAt.isNotEmpty()) {
                            // If the first receipt is unread or its user is not among others, the
                            // delivered text stays.
                            viewState.statusOne =
                                readReceiptLabel(others, viewState.counterpartReadAt[0])
                                    ?: viewState.statusOne
                            // statusTwo stays null when there is no second receipt or when that
                            // receipt gives no label.
                            viewState.statusTwo =
                                viewState.counterpartReadAt.getOrNull(1)
                                    ?.let { readReceiptLabel(others, it) }
                        }
                    } else {
                        // With exactly one other user, the read line does not name anyone, and it
                        // is set only when isEligibleForRead holds.
                        val other = others.first()
                        if (viewState.isEligibleForRead()) {
                            // Without an entry for the single other user there is no read label.
                            val receipt = viewState.counterpartReadAt.firstOrNull {
                                it.userId == other.userId
                            }
                            if (receipt != null) viewState.statusOne = stringProvider.resolve(
                                R.string.message_read,
                                formatTimestamp(receipt.readAt),
                            )
                        }
                    }
                }
            }
            viewStates.add(viewState)
        }
        // Only the first delivered own message in this page, the newest given the descending
        // order, shows its status; every failed own message shows its status as well.
        viewStates.filterIsInstance<OwnMessageViewState>().firstOrNull { it.isDelivered }
            ?.apply { statusShown = true }
        viewStates.filterIsInstance<OwnMessageViewState>().filterNot { it.isDelivered }
            .forEach { it.statusShown = true }
        // With two or more items, the item at index 1 is always marked as not grouped.
        if (viewStates.size > 1) {
            viewStates[1].grouped = false
        }
        return viewStates
    }

    /**
     * Formats a read time by how recent it is: clock time for today, the yesterday string, a
     * weekday name within the week, otherwise a numeric MM/dd/yy date.
     */
    private fun formatTimestamp(timestamp: Long): String {
        val readDateCal = Calendar.getInstance(DateTimeZone.getDefault().toTimeZone()).apply {
            timeInMillis = timestamp
        }
        return when {
            DateUtils.isToday(readDateCal.timeInMillis) -> SimpleDateFormat("h:mm a", Locale.getDefault()).apply {
                timeZone = DateTimeZone.getDefault().toTimeZone()
            }.format(readDateCal.time)

            CalendarHelpers.isYesterday(readDateCal) -> stringProvider.resolve(R.string.yesterday)
            CalendarHelpers.isWithinWeek(readDateCal) -> stringProvider.resolve(CalendarHelpers.weekdayResId(readDateCal))
            else -> SimpleDateFormat("MM/dd/yy", Locale.getDefault()).apply {
                timeZone = DateTimeZone.getDefault().toTimeZone()
            }.format(readDateCal.time)
        }
    }
}
