/*
 * A value type that compares equal when id, first name and last name all match.
 */
package clinician.data

data class ClinicianData(
        val id: String,
        val firstName: String,
        val lastName: String
)
