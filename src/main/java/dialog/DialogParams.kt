/*
 * Mutable fields that a caller sets one at a time, each starting at null or a neutral default. The
 * class only holds these values and checks none of them, so any combination of title, message,
 * view, list and buttons can be set.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ListAdapter

/**
 * What an alert dialog shows, gathered before the dialog is built.
 */
open class DialogParams(val context: Context) {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var view: View? = null
    var adapter: ListAdapter? = null
    var onClickListener: DialogInterface.OnClickListener? = null
    /**
     * -1 means that no item is checked, which is the value Android's single-choice lists use for
     * none.
     */
    var checkedItem: Int = -1
    var isSingleChoice: Boolean = false
    var cancelable: Boolean = true
    var positiveButtonText: CharSequence? = null
    var positiveButtonListener: DialogInterface.OnClickListener? = null
    var negativeButtonText: CharSequence? = null
    var negativeButtonListener: DialogInterface.OnClickListener? = null
    var neutralButtonText: CharSequence? = null
    var neutralButtonListener: DialogInterface.OnClickListener? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
}
