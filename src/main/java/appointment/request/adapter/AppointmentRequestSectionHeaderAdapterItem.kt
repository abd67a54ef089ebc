/*
 * Section header row whose style defaults to Text_Headline; it matches only a row with equal title
 * and style.
 */
package appointment.request.adapter

import androidx.annotation.StyleRes
import com.calvavex.clients.R

data class AppointmentRequestSectionHeaderAdapterItem(
    val title: String,
    @StyleRes val textStyle: Int
) : DiffableItem {

    constructor(title: String): this(title, R.style.Text_Headline)

    override fun matches(item: Any) = (equals(item))
}
