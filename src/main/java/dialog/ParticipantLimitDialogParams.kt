package dialog

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

/** The participant limit dialog's content layout and its illustration. */
data class ParticipantLimitDialogParams(
    @LayoutRes val layoutRes: Int,
    @DrawableRes val iconRes: Int,
)
