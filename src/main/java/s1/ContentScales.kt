package s1

import androidx.compose.ui.layout.ContentScale

typealias N_2 = ContentScale

/**
 * The content scales by the names the decompiled callers use; [b] fits the content inside the
 * bounds.
 */
object i_2 {
    @JvmField
    val b: ContentScale = ContentScale.Fit
}
