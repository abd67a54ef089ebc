/*
 * Builds list rows on ArrayAdapter, which inflates and recycles the row layout. Only the binding
 * of each row's text and end drawable is replaced.
 */
package app.actions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * Adapter that shows each item's text with its icon as the end compound drawable.
 */
class TextWithIconAdapter(private val items: ArrayList<ItemModel>, context: Context, @LayoutRes id: Int) :
    ArrayAdapter<ItemModel>(context, id, items) {

    /**
     * super.getView inflates or reuses the layout given as id. Text and icon are set only when its
     * root is a TextView. The zeros clear the start, top and bottom drawables.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        (view as? TextView)?.apply {
            text = items[position].text
            setCompoundDrawablesWithIntrinsicBounds(0, 0, items[position].icon, 0)
        }
        return view
    }
}
