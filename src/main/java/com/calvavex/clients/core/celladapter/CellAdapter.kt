package com.calvavex.clients.core.celladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter of cells. Each item class is registered with the view binding and the
 * cell that show it, and with the listener its cells report taps to; an item's class picks its
 * cell, so two item classes may share one binding.
 */
open class CellAdapter : RecyclerView.Adapter<Cell<*, *, *>>() {

    private class Registration(
        val itemClass: Class<*>,
        val bindingClass: Class<out ViewBinding>,
        val cellClass: Class<out Cell<*, *, *>>,
        val listener: Cell.Listener?
    )

    /**
     * A registration's index is its view type.
     */
    private val registrations = mutableListOf<Registration>()

    /**
     * Setting the list redraws all rows.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shows items of [itemClass] in a [cellClass] over the binding [bindingClass] inflates. A class
     * registered again replaces its earlier registration.
     */
    fun <I : Any, B : ViewBinding, L : Cell.Listener> registerCell(
        itemClass: Class<I>,
        bindingClass: Class<B>,
        cellClass: Class<out Cell<in I, B, L>>,
        listener: L? = null
    ) {
        val registration = Registration(itemClass, bindingClass, cellClass, listener)
        val index = registrations.indexOfFirst { it.itemClass == itemClass }
        if (index >= 0) registrations[index] = registration else registrations.add(registration)
    }

    /**
     * Shows [list], leaving out its null entries.
     */
    @JvmName("setItemList")
    fun setItems(list: List<Any?>) {
        items = list.filterNotNull()
    }

    open fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val index = registrations.indexOfFirst { it.itemClass.isInstance(item) }
        check(index >= 0) { "No cell registered for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell<*, *, *> {
        val registration = registrations[viewType]
        val binding = registration.bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false)
        return registration.cellClass.getConstructor(registration.bindingClass).newInstance(binding)
    }

    override fun onBindViewHolder(holder: Cell<*, *, *>, position: Int) {
        holder.show(getItem(position), registrations[holder.itemViewType].listener)
    }
}
