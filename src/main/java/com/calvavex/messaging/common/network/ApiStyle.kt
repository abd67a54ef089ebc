package com.calvavex.messaging.common.network

/**
 * Which API's sign-in the messaging token request carries.
 */
enum class ApiStyle {
    /** The client portal's OAuth access token, as a bearer token. */
    MONARCH
}
