/*
 * API user payload, where only userId and practiceName are non-null.
 */
package com.calvavex.auth.model.response

data class UserResponse(
    val userId: Int,
    val practiceName: String,
    val name: String?,
    val userEmail: String?,
    val profileImageUrl: String?,
)
