/*
 * Kodein type token that captures AnnouncementsBannerLoader through TypeReference; the Int
 * constructor ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.messaging2.AnnouncementsBannerLoader
import org.kodein.type.TypeReference

internal class AppTypeTokenGg(): TypeReference<AnnouncementsBannerLoader>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
