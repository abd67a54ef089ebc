package login.callbacks

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * A dialog button's action; [kind] 5 opens the store page of the package [payload] from the
 * activity [target].
 */
class DialogClickHandler(private val kind: Int, private val target: Any, private val payload: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 5) {
            (target as Activity).startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$payload"))
            )
        }
    }
}
