/*
 * Each show inflates a new list binding and CellAdapter and lets the subclass register its cells
 * and listeners through initAdapter. It then fills the adapter with items and shows it in the one
 * sheet created lazily. Set items, isExpanded and isDraggable before calling show; later changes
 * take effect on the next call.
 */
package com.calvavex.clients.core.dialog.bottom

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.core.databinding.DialogBaseBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing [items] in cells a subclass registers in [initAdapter]; it opens
 * expanded when [isExpanded], and can be dragged down when [isDraggable].
 */
abstract class DialogHost(private val context: Context, private val themeRes: Int) {

    var items: List<Any> = emptyList()
    var isExpanded = false
    var isDraggable = true

    /**
     * The sheet is created on first use and reused by every show, so initAdapter gets the same
     * dialog each time.
     */
    val bottomDialog: BottomSheetDialog by lazy { BottomSheetDialog(context, themeRes) }

    abstract fun initAdapter(adapter: CellAdapter, dialog: AppCompatDialog)

    fun show() {
        val binding = DialogBaseBottomSheetBinding.inflate(LayoutInflater.from(context))
        val adapter = CellAdapter()
        // Cells must be registered before items are set, because getItemViewType fails its check
        // for any item class with no registered cell.
        initAdapter(adapter, bottomDialog)
        adapter.items = items
        binding.rvBottomSheetItems.layoutManager = LinearLayoutManager(context)
        binding.rvBottomSheetItems.adapter = adapter
        bottomDialog.setContentView(binding.root)
        bottomDialog.behavior.isDraggable = isDraggable
        // Otherwise the sheet opens in its default state.
        if (isExpanded) bottomDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomDialog.show()
    }
}
