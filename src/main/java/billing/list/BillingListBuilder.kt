/*
 * Turns billing documents into a flat list of display items for one document type: section
 * headers, an info line when a section has no documents, and one mapped model per document.
 * buildItems sorts the documents newest first by date, then chooses sections by type. Invoices get
 * two sections, unpaid (including past due) followed by paid, while statements and superbills each
 * get one. buildSection does the per-section work and asks the mapper for each row, telling it
 * whether that row is first or last in its section.
 */
package billing.list

import androidx.annotation.StringRes
import app.billing.InfoText
import app.billing.SectionHeader
import app.billing.text.BillingDocumentMapper
import app.billing7.ClientBillingDocumentData
import app.billing7.DocumentType
import app.billing7.PaymentStatus
import com.calvavex.clients.R
import com.calvavex.clients.settings.IPreferenceRepository
import strings.StringProvider

class BillingListBuilder(
  private val stringProvider: StringProvider,
  private val preferenceRepository: IPreferenceRepository,
  private val billingItemFactory: BillingDocumentMapper
) {
  fun buildItems(
    billingDocumentType: DocumentType,
    invoicesList: List<ClientBillingDocumentData>
  ): ArrayList<Any> {
    val list = ArrayList<Any>()
    // Sorting happens once here, and the filters below keep that order, so every section lists its
    // documents newest first.
    val documentList = invoicesList.sortedByDescending { it.date }
    val buildList = when (billingDocumentType) {
      DocumentType.Statement -> buildSection(
        documentList,
        R.string.header_statements,
        R.string.no_statements
      )
      DocumentType.Invoice -> {
        val list2 = ArrayList<Any>()
        val unpaidList = ArrayList<ClientBillingDocumentData>()
        for (document in documentList) {
          // An invoice whose status is not past due, unpaid or paid lands in neither section and
          // is not shown.
          if (document.displayStatus == PaymentStatus.PAST_DUE || document.displayStatus == PaymentStatus.UNPAID) {
            unpaidList.add(document)
          }
        }

        val unpaidSection = buildSection(
          documentList = unpaidList,
          headerResId = R.string.header_unpaid,
          noDocumentsResId = R.string.no_unpaid_invoices
        )
        list2.addAll(unpaidSection)

        val paidList = ArrayList<ClientBillingDocumentData>()
        for (document in documentList) {
          if (document.displayStatus == PaymentStatus.PAID) {
            paidList.add(document)
          }
        }

        list2.addAll(
          buildSection(
            documentList = paidList,
            headerResId = R.string.header_paid,
            noDocumentsResId = R.string.no_paid_invoices
          )
        )
        list2
      }
      DocumentType.Superbill -> buildSection(
        documentList,
        R.string.header_insurance_statements,
        R.string.no_statements
      )
    }
    list.addAll(buildList)
    return list
  }

  private fun buildSection(
    documentList: List<ClientBillingDocumentData>,
    @StringRes headerResId: Int,
    @StringRes noDocumentsResId: Int
  ): ArrayList<Any> {
    val list = ArrayList<Any>()
    list.add(SectionHeader(stringProvider.getString(headerResId, *emptyArray())))
    // An empty section still gets its header, followed by the info text instead of document rows.
    if (documentList.isEmpty()) {
      list.add(InfoText(stringProvider.getString(noDocumentsResId)))
    } else {
      for (document in documentList) {
        // Both flags come from == against the ends of this section's list, so a section with one
        // document marks it as both first and last.
        val isFirst = document == documentList.first()
        val isLast = document == documentList.last()
        list.add(billingItemFactory.toDocumentModel(document, isFirst, isLast))
      }
    }
    return list
  }

}
