package app.data.repository

import com.calvavex.messaging.common.model.User

/**
 * A fetched user ([profile]) and the other users that came with it.
 */
data class CurrentUser(val profile: User, val users: List<User>)
