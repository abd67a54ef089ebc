/*
 * Turns an API error body into an AuthenticatedAccount: parse delegates to parseError, which reads
 * optional string fields from the nested "error" object and maps each extra_fields key to its
 * array. Any exception while reading is swallowed and replaced by an AuthenticatedAccount carrying
 * only a generic message.
 */
package app.json

import errors.AuthenticatedAccount
import model.ParsedModel
import org.json.JSONArray
import org.json.JSONObject
import util.optStringOrNull

class ErrorResponseParser : JsonItemParser {
  override fun parse(jsonObject: JSONObject): ParsedModel {
    return parseError(jsonObject)
  }

  companion object {
    /**
     * A null array yields an empty list; otherwise elements are read in index order, so an array
     * of three gives a three-item list.
     */
    fun parseStringList(array: JSONArray?): List<String?> {
      if (array == null) {
        return emptyList()
      }

      return (0 until array.length()).map { array.getString(it) }
    }

    fun parseError(jsonObject: JSONObject): AuthenticatedAccount {
      return runCatching {
        // getJSONObject throws when "error" is missing or not an object, and runCatching turns
        // that into the generic fallback below.
        val errorJson =
          jsonObject.getJSONObject("error")
        val charge = optStringOrNull("charge", errorJson)
        val code = optStringOrNull("code", errorJson)
        val declineCode =
          optStringOrNull("decline_code", errorJson)
        val message = optStringOrNull("message", errorJson)
        val param = optStringOrNull("param", errorJson)
        val type = optStringOrNull("type", errorJson)

        val docUrl = optStringOrNull("doc_url", errorJson)
        val extraFieldsJson =
          errorJson.optJSONObject("extra_fields")
        val extraFields = extraFieldsJson?.let {
          // Each key maps to its value only when that value is an array; any other value maps to
          // null.
          it.keys().asSequence().associateWith { key -> extraFieldsJson.optJSONArray(key) }
        }
        AuthenticatedAccount(type, message, code, param, declineCode, charge, docUrl, extraFields)
      }.getOrNull()
        // Malformed error JSON: fall back to a generic error
        ?: AuthenticatedAccount(
          null, "An improperly formatted error response was found.", null, null, null, null, null,
          null
        )
    }
  }
}
