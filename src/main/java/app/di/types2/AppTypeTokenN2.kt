package app.di.types2

import app.messaging2.AnnouncementsBannerLoader
import org.kodein.type.r_2 as TypeReference

/**
 * This is another AnnouncementsBannerLoader token; its type argument matches AppTypeTokenGg.
 */
internal class AppTypeTokenN2(): TypeReference<AnnouncementsBannerLoader>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
