/*
 * Holds the user's profile, with SerializedName mapping fields to JSON keys.
 * providedByClinicianApp carries the Exclude mark. fromApiResponse turns a UserResponse into
 * credentials, with null name and email becoming empty strings.
 */
package com.calvavex.auth.model.domain

import com.google.gson.annotations.SerializedName
import com.calvavex.auth.model.response.UserResponse
import serialization.Exclude

data class UserCredentials(
    @SerializedName("id")
    val userId: Int = -1,
    @SerializedName("practiceName")
    val practiceName: String? = null,
    val name: String,
    val email: String = "",
    @SerializedName("profileImageUrl")
    val profileImage: String? = null,
    @Exclude
    val providedByClinicianApp: Boolean = false,
) {
    /**
     * Name "Ann" with practice "North" gives "Ann, North", and a null practice gives just "Ann".
     */
    val nameAndPracticeFormatted: String
        get() = listOfNotNull(name, practiceName).joinToString(", ")

    companion object {
        // providedByClinicianApp is not passed, so it keeps its false default.
        fun fromApiResponse(data: UserResponse) = UserCredentials(
            data.userId,
            data.practiceName,
            data.name.orEmpty(),
            data.userEmail.orEmpty(),
            data.profileImageUrl,
        )
    }
}
