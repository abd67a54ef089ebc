/*
 * IOException carrying a nullable access token, compared by that token as a data class.
 */
package network

import java.io.IOException

data class BadRequestException(val accessToken: String?) : IOException()
