/*
 * Once the dialog shows, it stretches Material's bottom sheet container to match its parent in
 * both directions, and requestLayout applies the new size.
 */
package chat.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ChatDialogShowListener(private val dialog: BottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet is left unchanged if the container is missing or its params are not
        // CoordinatorLayout ones.
        if (bottomSheet?.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.requestLayout()
        }
    }
}
