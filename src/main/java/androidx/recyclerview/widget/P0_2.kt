package androidx.recyclerview.widget

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialog.DialogParams

/**
 * Alert dialog builder: the setters fill [b], and [j] builds the dialog from it, [v] also shows it.
 */
class P0_2(context: Context, private val themeResId: Int = 0) {

    @JvmField
    val b: Any = DialogParams(context)

    private val params: DialogParams get() = b as DialogParams

    /** Title from a string resource. */
    fun u(titleId: Int) = apply { params.title = params.context.getText(titleId) }

    /** Message from a string resource. */
    fun p(messageId: Int) = apply { params.message = params.context.getText(messageId) }

    /** Whether Back and outside taps cancel the dialog. */
    fun o(cancelable: Boolean) = apply { params.cancelable = cancelable }

    /** Positive button from a string resource. */
    fun s(textId: Int, listener: DialogInterface.OnClickListener?) =
        t(params.context.getText(textId), listener)

    /** Positive button. */
    fun t(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
        params.positiveButtonText = text
        params.positiveButtonListener = listener
    }

    /** Negative button from a string resource. */
    fun q(textId: Int, listener: DialogInterface.OnClickListener?) =
        r(params.context.getText(textId), listener)

    /** Negative button. */
    fun r(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
        params.negativeButtonText = text
        params.negativeButtonListener = listener
    }

    /** Builds the dialog. */
    fun j(): AlertDialog {
        val p = params
        val builder = AlertDialog.Builder(p.context, themeResId)
            .setTitle(p.title)
            .setMessage(p.message)
            .setView(p.view)
            .setCancelable(p.cancelable)
            .setOnDismissListener(p.onDismissListener)
        p.adapter?.let {
            if (p.isSingleChoice) builder.setSingleChoiceItems(it, p.checkedItem, p.onClickListener)
            else builder.setAdapter(it, p.onClickListener)
        }
        p.positiveButtonText?.let { builder.setPositiveButton(it, p.positiveButtonListener) }
        p.negativeButtonText?.let { builder.setNegativeButton(it, p.negativeButtonListener) }
        p.neutralButtonText?.let { builder.setNeutralButton(it, p.neutralButtonListener) }
        return builder.create()
    }

    /** Builds and shows the dialog. */
    fun v(): AlertDialog = j().apply { show() }
}
