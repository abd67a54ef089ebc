/*
 * A subclass whose generic superclass records ChatViewModel for Kodein type lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package session

import chat.ChatViewModel
import org.kodein.type.TypeReference

class ChatViewModelTypeToken : TypeReference<ChatViewModel>()
