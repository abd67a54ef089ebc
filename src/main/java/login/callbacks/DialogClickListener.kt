package login.callbacks

import android.content.DialogInterface

/**
 * A dialog button that runs [action].
 */
class DialogClickListener(private val action: () -> Unit, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = action()
}
