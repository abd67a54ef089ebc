package app.uri

import android.net.Uri

/** Appends [key]=[value] (as text) only when [value] is not null. */
fun Uri.Builder.appendOptionalQueryParameter(key: String, value: Any?): Uri.Builder =
    if (value == null) this else appendQueryParameter(key, value.toString())
