/*
 * A URL lookup result holding the url, printed as Success(url=…).
 */
package app.documents5

data class UrlSuccess(val url: String):UrlResult() {

    override fun toString(): String = "Success(url=$url)"
}
