/*
 * Shows member initials over a background image that is tinted to a colour. Styled attributes
 * supply the initials, text colour and background colour. Missing attributes fall back to empty
 * initials and the single-chat avatar colours. The same setters stay public so callers can change
 * each value at runtime.
 */
package com.calvavex.clients.module.base

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewMessageAvatarBinding

class MessageAvatarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  private val binding = ViewMessageAvatarBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    attrs?.let {
      // The typed array is read inside apply and recycled at the end of the block.
      context.theme.obtainStyledAttributes(
        it,
        R.styleable.MessagesAvatarViewStyle,
        0, 0
      ).apply {
        // A missing memberInitials attribute leaves the text empty rather than null.
        setMemberInitials(getString(R.styleable.MessagesAvatarViewStyle_memberInitials) ?: "")
        setAvatarTextColor(
          getColor(
            R.styleable.MessagesAvatarViewStyle_android_textColor,
            ContextCompat.getColor(context, R.color.messaging_avatar_single_text)
          )
        )
        setAvatarBackgroundColor(
          getColor(
            R.styleable.MessagesAvatarViewStyle_android_background,
            ContextCompat.getColor(context, R.color.messaging_avatar_single_bg)
          )
        )
        recycle()
      }
    }
  }

  fun setMemberInitials(text: String) {
    binding.avatarText.text = text
  }

  fun setAvatarTextColor(@ColorInt color: Int) {
    binding.avatarText.setTextColor(color)
  }

  fun setAvatarBackgroundColor(@ColorInt color: Int) {
    // The image keeps its drawable shape and is only recoloured through its tint list, so the
    // background is never replaced.
    binding.avatarBackground.imageTintList = ColorStateList.valueOf(color)
  }
}
