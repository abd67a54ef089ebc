package com.calvavex.clients.core.celladapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One row of a [CellAdapter]: shows its [item] through the view [binding] and reports taps to its
 * [listener]. The adapter sets both before each [syncUiWithItem].
 */
abstract class Cell<I, B : ViewBinding, L : Cell.Listener>(val binding: B) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * What a cell's tap callbacks implement.
     */
    interface Listener

    var item: I? = null

    var listener: L? = null

    val context: Context get() = binding.root.context

    abstract fun syncUiWithItem(binding: B)

    @Suppress("UNCHECKED_CAST")
    internal fun show(item: Any, listener: Listener?) {
        this.item = item as I
        this.listener = listener as L?
        syncUiWithItem(binding)
    }
}
