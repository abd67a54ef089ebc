/*
 * Connects an input row's send button to a listener, passing the edit text's current content on
 * each click. The view binds itself on attach, and also when a listener is set before attach. Each
 * attach leaves the send button disabled.
 */
package com.calvavex.shared.ui.session.ui.messaging

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import chat.SendButtonClickListener
import com.calvavex.shared.databinding.ViewMessageInputBinding
import conversation.MessageInputTextWatcher

class MessageInputView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    var binding: ViewMessageInputBinding? = null
    var sendButtonListener: SendButtonClickListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds again on every attach and replaces any earlier binding.
        binding = ViewMessageInputBinding.bind(this)
        binding?.sendButton?.setOnClickListener {
            sendButtonListener?.onSendButtonClick(binding?.editText?.text?.toString().orEmpty())
        }
        binding?.editText?.addTextChangedListener(
            MessageInputTextWatcher(this, 1)
        )
        binding?.sendButton?.isEnabled = false
    }

    fun setOnSendButtonClickListener(listener: SendButtonClickListener) {
        // Binds here if needed, so a listener can be set before the view is attached.
        if (binding == null) {
            binding = ViewMessageInputBinding.bind(this)
        }
        sendButtonListener = listener
        // The handler reads sendButtonListener at click time, so a later replacement listener is
        // used without binding again.
        binding?.sendButton?.setOnClickListener {
            sendButtonListener?.onSendButtonClick(binding?.editText?.text?.toString().orEmpty())
        }
    }
}
