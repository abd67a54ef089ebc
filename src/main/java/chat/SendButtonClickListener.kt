package chat

/** Receives the text of the chat input when its send button is clicked. */
fun interface SendButtonClickListener {
    fun onSendButtonClick(text: String)
}
