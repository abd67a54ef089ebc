/*
 * Feeds a cell-based RecyclerView adapter from Paging 3: an AsyncPagingDataDiffer owns the list,
 * reports changes back to this adapter through its update callback, and answers count and item
 * lookups by position.
 */
package com.calvavex.clients.module.messenger.conversation.base.pagination

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.core.celladapter.HeaderItem
import com.calvavex.clients.module.messenger.conversation.base.list.model.IMessageViewState
import diffing.ItemDiffCallback
import listupdate.AdapterUpdateCallback

internal class ConversationAdapter :
    CellAdapter() {

    private val differConfig =
        AsyncPagingDataDiffer<IMessageViewState>(ItemDiffCallback(13), AdapterUpdateCallback(this))

    override fun getItemCount(): Int = differConfig.itemCount

    fun refresh() {
        differConfig.refresh()
    }

    suspend fun submitList(update: PagingData<IMessageViewState>) {
        differConfig.submitData(update)
    }

    /**
     * The differ returns null for placeholders, so a null here throws instead of binding an empty
     * cell; each read also tells the pager which position was accessed.
     */
    override fun getItem(position: Int): HeaderItem =
        differConfig.getItem(position)
            ?: throw IllegalStateException("No item on position =$position")
}
