/*
 * Fills an in-memory menu from a menu resource, then builds a bottom sheet with one padded text
 * row for each visible item. Call inflate before show, because rows are built from the menu as it
 * stands when show runs.
 */
package com.calvavex.clients.core.dialog.bottom

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing the items of a menu resource; picking one closes the sheet and passes the
 * item to [onItemSelected].
 */
@SuppressLint("RestrictedApi")
class BottomMenuDialog(private val context: Context) {

    private val menu = MenuBuilder(context)
    var onItemSelected: (MenuItem) -> Unit = {}

    fun inflate(menuRes: Int) {
        SupportMenuInflater(context).inflate(menuRes, menu)
    }

    fun show() {
        // Each call builds a new sheet and new rows, so menu changes made after an earlier show
        // appear on the next one.
        val dialog = BottomSheetDialog(context)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // This is 16 dp in pixels: at density 2.0 it is 32, and at 2.625 it is 42 after
        // truncation.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!item.isVisible) continue
            list.addView(TextView(context).apply {
                text = item.title
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The sheet closes before the callback runs, so the callback can open another
                    // dialog.
                    dialog.dismiss()
                    onItemSelected(item)
                }
            })
        }
        dialog.setContentView(list)
        dialog.show()
    }
}
