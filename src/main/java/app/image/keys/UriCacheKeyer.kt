/*
 * Resource uris get the night-mode bits appended, e.g. "<uri>-32" at night and "<uri>-16" by day,
 * so each theme caches separately. Other uris use their text as the key.
 */
package app.image.keys

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import app.image.request.ImageRequest

/** Support using [Uri]s as cache keys. */
class UriCacheKeyer : CacheKeyer {
    override fun key(data: Any, request: ImageRequest): String {
        // Any data that is not a Uri throws ClassCastException here.
        data as Uri
        return if (data.scheme == SCHEME_ANDROID_RESOURCE) {
            "$data-${request.context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
