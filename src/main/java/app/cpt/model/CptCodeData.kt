/*
 * Holds one code entry: its id, description, integer duration and call-to-book flag.
 */
package app.cpt.model

data class CptCodeData(val id: String, val description: String, val duration: Int, val callToBook: Boolean)
