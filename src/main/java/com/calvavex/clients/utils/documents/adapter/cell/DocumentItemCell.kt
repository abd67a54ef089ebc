/*
 * Binds one document row: the title, a reformatted date, an icon, a position-based background, an
 * unread dot and a disabled look. When item.isDisabled() is true, the root is disabled, the icon,
 * title and date all turn stone_400, and no click handler is attached. Enabled rows use their
 * normal stone shades and report taps through DocumentItemCellClickListener.
 */
package com.calvavex.clients.utils.documents.adapter.cell

import android.view.View
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.Cell
import com.calvavex.clients.databinding.ItemDocumentBinding
import app.document.Document
import app.documents.model.DocumentState
import app.ui3.DashboardItemBackgrounds
import app.ui3.ItemBackgroundProvider
import java.text.SimpleDateFormat

class DocumentItemCell(binding: ItemDocumentBinding) :
    Cell<Document, ItemDocumentBinding, DocumentItemCellClickListener>(binding), ItemBackgroundProvider {

    override fun getItemBackground(isFirst: Boolean, isLast: Boolean) =
        DashboardItemBackgrounds.getDashboardItemBackground(isFirst, isLast)

    override fun syncUiWithItem(binding: ItemDocumentBinding) {
        item?.let { item ->
            with(binding) {
                tvDocumentTitle.text = item.title
                // This follows the same parsing pattern as the billing cell. Text that does not
                // match makes parse throw ParseException.
                val parsedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz").parse(item.date)
                tvDocumentDate.text = parsedDate?.run { SimpleDateFormat("MMM d, yyyy").format(this) }
                ivDocumentIcon.setImageResource(item.iconRes)

                documentBackground.setBackgroundResource(getItemBackground(item.isFirstInList, item.isLastInList))

                // The dot needs both conditions, so an unread document still hides it unless its
                // state is SENT.
                ivUnreadIndicator.visibility =
                    if (item.readState.isRead().not() && item.state == DocumentState.SENT) View.VISIBLE else View.GONE

                // A disabled view does not perform clicks, so a listener left over on a recycled
                // row will not fire.
                root.isEnabled = item.isDisabled().not()

                ivDocumentIcon.setColorFilter(
                    context.getColor(
                        if (item.isDisabled()) R.color.stone_400
                        else R.color.stone_65
                    )
                )

                tvDocumentTitle.setTextColor(
                    context.getColor(
                        if (item.isDisabled()) R.color.stone_400
                        else R.color.stone
                    )
                )

                tvDocumentDate.setTextColor(
                    context.getColor(
                        if (item.isDisabled()) R.color.stone_400
                        else R.color.stone_700
                    )
                )

                if (item.isDisabled().not()) {
                    root.setOnClickListener { listener?.onDocumentClicked(item) }
                }
            }
        }
    }
}
