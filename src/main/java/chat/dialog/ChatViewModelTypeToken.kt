/*
 * Captures ChatViewModel as a Kodein generic type reference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package chat.dialog

import org.kodein.type.TypeReference
import chat.ChatViewModel

class ChatViewModelTypeToken : TypeReference<ChatViewModel>()
