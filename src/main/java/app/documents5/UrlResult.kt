package app.documents5

/**
 * The address of a document request's web form: UrlSuccess, [UrlNoContent] when the request has
 * no form, or [UrlFailure].
 */
sealed class UrlResult

object UrlNoContent : UrlResult()

object UrlFailure : UrlResult()
